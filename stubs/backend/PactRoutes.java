// Part of the cloud backend stand-in (Backend): the privacy policy. The IoT service answers the
// latest version of the policy (PactService.pactInfo: id, title and HTML text), which the app
// compares with the version the user agreed to; the static H5 host serves the policy and the user
// agreement pages the consent links to. A test publishes a new version with publish(...).
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PactRoutes {
    public static final String LATEST = "/ac-commerce/app/pact/latest";
    public static final String PRIVACY_PAGE = "/static/h5/html/privacyPolicyIoc.html";
    public static final String AGREEMENT_PAGE = "/static/h5/html/userAgreementIoc.html";
    /** State.saved key of the policy's latest version: a Map with id, title and text (HTML). */
    public static final String PACT = "pact";

    private final Backend backend;

    PactRoutes(Backend backend) {
        this.backend = backend;
        publish(backend.state, "Privacy Policy",
                "<p>This policy tells how the app collects, uses and protects your personal information.</p>");
        backend.on("GET", LATEST, this::latest);
        backend.on("GET", PRIVACY_PAGE, call -> page("Privacy Policy", text(backend.state)));
        backend.on("GET", AGREEMENT_PAGE, call -> page("User Agreement",
                "<p>These terms govern your use of the app and its cloud services.</p>"));
    }

    /**
     * Publishes a new version of the policy (one above the current); its text is answered with a
     * link to the policy page. Returns the new version.
     */
    public static int publish(State state, String title, String text) {
        synchronized (state) {
            Object current = state.saved.get(PACT);
            int id = current == null ? 1 : (Integer) ((Map<?, ?>) current).get("id") + 1;
            Map<String, Object> pact = new LinkedHashMap<>();
            pact.put("id", id);
            pact.put("title", title);
            pact.put("text", text);
            state.saved.put(PACT, pact);
            return id;
        }
    }

    private Object latest(Backend.Call call) {
        synchronized (backend.state) {
            Map<?, ?> saved = (Map<?, ?>) backend.state.saved.get(PACT);
            Map<String, Object> pact = new LinkedHashMap<>();
            pact.put("id", saved.get("id"));
            pact.put("title", saved.get("title"));
            pact.put("content", saved.get("text") + "<p>Read the full <a href=\"" + Backend.url(call.region())
                    + PRIVACY_PAGE + "\">Privacy Policy</a>.</p>");
            return Backend.iotOk(pact);
        }
    }

    private static String text(State state) {
        synchronized (state) {
            return (String) ((Map<?, ?>) state.saved.get(PACT)).get("text");
        }
    }

    private static Backend.Page page(String title, String body) {
        return new Backend.Page("text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }
}
