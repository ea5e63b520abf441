/*
 * Stand-in for the resource-id hider (np.NPFog): d(id) returns its argument unchanged and
 * decodes nothing, so a hidden id stays hidden.
 */
package np;

public class NPFog {
    public static int d(int id) {
        return id;
    }
}
