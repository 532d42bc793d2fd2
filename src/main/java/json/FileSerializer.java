package json;

import com.google.gson.Gson;

import java.io.File;

/** Writes a file's record, {"path":"<absolute path>"}, the JSON that Gson gives for a File. */
public final class FileSerializer {

    private final Gson gson = new Gson();

    public String serialize(File file) {
        return gson.toJson(file.getAbsoluteFile());
    }
}
