package g2;

/**
 * Stand-in for one API's connection inside Play services' API manager: its client (k), and e(),
 * which the manager runs once that client has connected.
 */
public class k_2 {
    public final f2.c_2 k;

    public k_2(f2.c_2 client) {
        this.k = client;
    }

    /** The client has connected. */
    public void e() {
        k.connected = true;
    }
}
