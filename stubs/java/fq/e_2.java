// Stand-in for Gson under its shortened name: a(object) is the object's JSON, through Gson.
package fq;

import com.google.gson.Gson;

public class e_2 {

    private final Gson gson = new Gson();

    public String a(Object object) {
        return gson.toJson(object);
    }
}
