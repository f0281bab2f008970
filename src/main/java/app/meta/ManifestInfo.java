/*
 * Data holder for a game manifest: code and message sit beside a GameDetails, which groups an id
 * and hash with nested Summary, Meta, Resources2, StatusSet and Urls objects. Every field is
 * public and nothing here parses, so whatever fills it sets each field directly.
 */
package app.meta;

import app.settings.ConfigMap;

import org.json.JSONArray;

public class ManifestInfo {
    public int code;
    public String message;

    public GameDetails details;

    public static class GameDetails {
        public String id;
        public Summary summary;
        public Meta meta;
        public Resources2 resources;
        public StatusSet modes;
        public String hash;
        public Urls urls;
    }

    public static class Summary {
        public String title;
        public String subtitle;
        public String category;
        public String tag;
        public String rating;
        public String copyright;
    }

    public static class Meta {
        public String author;
        public String description;
        public String createdAt;
        public String updatedAt;
    }

    public static class Urls {
        public String bannerUrl;
        public String iconUrl;
    }

    /**
     * One ConfigMap per state name: idle, loading, ready and error.
     */
    public static class StatusSet {
        public ConfigMap idle;
        public ConfigMap loading;
        public ConfigMap ready;
        public ConfigMap error;
    }

    public static class Resources2 {
        public String banner;
        public String cover;
        public String icon;
        public String thumbnail;
        public String packageUrl;
        /**
         * Languages and tags stay raw org.json arrays.
         */
        public org.json.JSONArray languages;
        public org.json.JSONArray tags;
    }
}
