package app.ads;

/**
 * Stand-in for a Play services task that holds one API connection of its manager (k); TaskRunnable
 * kind 13 disconnects that connection's client.
 */
public final class W_2 {
    public final g2.k_2 k;

    public W_2(g2.k_2 k) {
        this.k = k;
    }
}
