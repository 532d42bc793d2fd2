// Stand-in for the image loader's request manager (Glide's RequestManager under its shortened
// name): f() starts a request.
package av;

public class j_2 {

    public i_2 f() {
        return new i_2();
    }
}
