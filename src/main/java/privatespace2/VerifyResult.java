package privatespace2;

/**
 * Result of verifying the space password from the settings screen (success, wrong password, failed).
 */
public abstract class VerifyResult {
}
