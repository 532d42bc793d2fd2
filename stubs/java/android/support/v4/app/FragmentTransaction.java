// Stand-in for the support library's FragmentTransaction: hands on to the framework's transaction.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Adds the fragment to the activity's content. */
    public FragmentTransaction a(Fragment fragment) {
        transaction.add(android.R.id.content, fragment);
        return this;
    }

    /** Commits. */
    public int b() {
        return transaction.commit();
    }
}
