package app.mine;

/**
 * The mine tab's injector marker: HiltMineFragmentBase casts its fragment component to it before
 * injecting MineFragment (the fragment component, app.main.HiltFragmentBase, implements it).
 */
public interface BankCardPrefillEventsHandler {
}
