package com.ralsadex.libaccount.bean;

import java.util.List;

/**
 * The agreements the account service links to (/member/link/configure/list), one per type.
 */
public class Agreement {
    public String code;
    public List<Pact> data;

    /** The agreement of the given type ("1" privacy policy, "2" service, "3" user agreement, ...), or null. */
    public Pact getTclPact(String type) {
        if (data == null) {
            return null;
        }
        for (Pact pact : data) {
            if (type.equals(pact.type)) {
                return pact;
            }
        }
        return null;
    }

    public static class Pact {
        public String type;
        public String title;
        public String jumpUrl;
    }
}
