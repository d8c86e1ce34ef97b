package oracle.obiee.generator;

/**
 * Whether a user's password never expires or expires after a period.
 */
public enum PasswordExpiration {
	PASSWDEXP_NEVER,
	PASSWDEXP_PERIODIC
}
