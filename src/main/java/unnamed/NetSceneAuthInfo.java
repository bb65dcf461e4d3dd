package unnamed;

/**
 * The runtime's request for a mini program's auth info (command 1115): the app signs the user in
 * itself, so it is answered here as granted and not sent.
 */
public class NetSceneAuthInfo extends NetSceneBase {
    @Override
    public int getType() {
        return 1115;
    }

    @Override
    public boolean skipsBaseResponseFill() {
        return true;
    }
}
