package app.filesearch;

/**
 * Searches external storage for the files whose names end with the typed suffix (".pdf", ...).
 */
public class FileTypeFragment extends NameSearchFragment {
    public FileTypeFragment() {
        bySuffix = true;
    }
}
