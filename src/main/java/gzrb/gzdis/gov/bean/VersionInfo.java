/*
 * Version check response. version wraps one VersionEntity holding the version number and name,
 * release notes, file size, two download URLs, a download status and a forced-update status.
 */
package gzrb.gzdis.gov.bean;

import java.io.Serializable;

/**
 * 版本检查的返回
 */
public class VersionInfo {
    private VersionEntity version;

    public VersionEntity getVersion() {
        return version;
    }

    /**
     * Only this nested entity is Serializable, so it can be passed on by itself. Every field,
     * numbers and statuses included, is a String that callers must parse or compare as text.
     */
    public static class VersionEntity implements Serializable {
        private String version;
        private String version_name;
        private String info;
        private String file_size;
        private String downurl;
        private String onlie_downurl;
        private String down_status;
        private String force_update_status;

        public String getVersion() {
            return version;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getInfo() {
            return info;
        }

        public String getFile_size() {
            return file_size;
        }

        public String getDownurl() {
            return downurl;
        }

        public String getOnlie_downurl() {
            return onlie_downurl;
        }

        public String getDown_status() {
            return down_status;
        }

        public String getForce_update_status() {
            return force_update_status;
        }

    }
}
