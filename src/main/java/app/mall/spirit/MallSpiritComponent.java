/*
 * Memberless type that MallSpiritSecurityGuardActivityBase.inject casts its generated component
 * to.
 */
package app.mall.spirit;

public interface MallSpiritComponent {
}
