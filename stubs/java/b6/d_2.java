package b6;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Remote Config's template: the parameters as text and when they were fetched. */
public final class d_2 {
    /** The defaults' fetch time. */
    public static final Date g = new Date(0L);

    public final JSONObject b;
    public final Date c;

    /** Keeps its own copy of the parameters; experiments, personalization and version are not read. */
    public d_2(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalization,
               long templateVersion) throws JSONException {
        b = new JSONObject(configs.toString());
        c = fetchTime;
    }
}
