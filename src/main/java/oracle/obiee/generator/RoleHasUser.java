package oracle.obiee.generator;

/**
 * A user's membership of a role.
 */
public class RoleHasUser extends SiebelObject {
	Role role;

	public RoleHasUser(Role role) {
		this.role = role;
	}

	public Role getRole() {
		return role;
	}
}
