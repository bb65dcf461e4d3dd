package unnamed;

/**
 * The logged-in account under the name some callers use; every member is AccountManager's.
 */
public class LoginState extends AccountManager {
}
