/*
 * Holds a single URL string with a plain getter and setter.
 */
package gzrb.gzdis.gov.bean;

public class ServerBean {

    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
