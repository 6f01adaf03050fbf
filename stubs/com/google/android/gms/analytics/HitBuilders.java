// Stand-in for Google Analytics' HitBuilders, not the real service: a hit is a map of its fields.
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            return Collections.singletonMap("type", "screenview");
        }
    }

    public static class EventBuilder {
        /**
         * Keys here are plain names such as "type" and "action"; the real builders use Measurement
         * Protocol keys such as "&t" and "&ea".
         */
        private final Map<String, String> hit = new HashMap<>(Collections.singletonMap("type", "event"));

        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }

        public Map<String, String> build() {
            return hit;
        }
    }
}
