package privatespace;

/** The fragment component's entry for the private space's tabs; BaseHiltFragment casts the component to it when attached. */
public interface PrivateSpaceTabsInjector {
}
