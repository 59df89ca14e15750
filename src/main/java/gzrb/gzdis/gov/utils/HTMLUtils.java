/*
 * Prepares HTML strings for local rendering and turns raw page bytes into text. The font helpers
 * either wrap a fragment in a full document carrying an @font-face rule, or splice a stylesheet
 * link to a bundled asset CSS file before every "</head>". addLocalCssFontInHTML instead builds a
 * javascript: snippet that adds such a link or script tag at run time. delHTMLTag strips script,
 * style, tags and all whitespace in four regex passes whose order matters.
 * getResponseBodyBytes2Str decodes bytes once, asks filterCharEncodingHtml for a charset declared
 * in the parsed page, and decodes again when that declaration differs.
 */
package gzrb.gzdis.gov.utils;

import com.jaydenxiao.common.commonutils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HTMLUtils {

    /**
     * Charset name that the one-argument filterCharEncodingHtml falls back to when the page
     * declares none.
     */
    public static final String HTML_ENCODING_UTF_8 = "UTF-8";

    //字体文件最好就放这个地址
    private static String assetsFontCSS = "<link href=\"file:///android_asset/fonts/location_font_css.css\" rel=\"stylesheet\" type=\"text/css\"/>";
    /**
     * Stylesheet used by both link-splicing methods whenever isTTF is false.
     */
    private static String assetsFontNoTtfCSS = "<link href=\"file:///android_asset/fonts/location_font_no_ttf_css.css\" rel=\"stylesheet\" type=\"text/css\"/>";
    private static String assetsFont_FZXBSJW_TtfCSS = "<link href=\"file:///android_asset/fonts/location_font_fzxbsong_ttf_css.css\" rel=\"stylesheet\" type=\"text/css\"/>";

    public static String getLocalFontInHTML (String html, String font, String url) {
        return "<!DOCTYPE html>\n" +
                "   <html>\n" +
                "       <head>\n" +
                "           <style>" +
                "               @font-face {" +
                "                   font-family: "+font+";" +
                "                   src: url(\'"+url+"\');" +
                "               }" +
                "               * {font-family: \'"+font+"\' !important;}" +
                "           </style>" +
                "       </head>\n" +
                "   <body>\n" +
                html +
                "\n   </body>\n" +
                "</html>";
    }

    /**
     * Same as the two-argument form with isTTF true.
     */
    public static String getLocalFontCSSInHTML (String html) {
        return getLocalFontCSSInHTML(html, true);
    }

    /**
     * String.replace inserts the link before every exact, case-sensitive "</head>"; markup with
     * "</HEAD>" or no head element comes back unchanged.
     */
    public static String getLocalFontCSSInHTML (String html, boolean isTTF) {
         String newHtml =  html.replace("</head>", (isTTF ?  assetsFontCSS : assetsFontNoTtfCSS)+"\n</head>");
         return newHtml;
    }

    /**
     * Differs from getLocalFontCSSInHTML only in the TTF stylesheet; with isTTF false both insert
     * the same non-TTF link.
     */
    public static String getLocalFZXBSJWFontCSSInHTML (String html, boolean isTTF) {
        String newHtml =  html.replace("</head>", (isTTF ?  assetsFont_FZXBSJW_TtfCSS : assetsFontNoTtfCSS)+"\n</head>");
        return newHtml;
    }

    /**
     * Returns a javascript: URL that defines a loader with css and js functions, each appending a
     * link or script element to the first head, then calls one of them on fileUrl inside an
     * immediately invoked function. Only a type equal to "css", ignoring case, picks the
     * stylesheet; any other value loads fileUrl as a script, and a null type throws
     * NullPointerException.
     */
    public static String addLocalCssFontInHTML(String fileUrl, String type){
        String script = "javascript:(function() { \n" + "var dynamicLoading = {\n" + "            css: function(path){\n" + "        if(!path || path.length === 0){\n" + "            throw new Error('argument \"path\" is required !');\n" + "        }\n" + "        var head = document.getElementsByTagName('head')[0];\n" + "        var link = document.createElement('link');\n" + "        link.href = path" + ";\n"+ "        link.rel = 'stylesheet';\n"+ "        link.type = 'text/css';\n"+ "        head.appendChild(link);\n" + "    },\n" + "    js: function(path){\n" + "        if(!path || path.length === 0){\n" + "            throw new Error('argument \"path\" is required !');\n" + "        }\n" + "        var head = document.getElementsByTagName('head')[0];\n" + "        var script = document.createElement('script');\n" + "        script.src = path;\n" + "        script.type = 'text/javascript';\n" + "        head.appendChild(script);\n" + " }\n" + " }";
        if(type.equalsIgnoreCase("css")){
            script = script + "dynamicLoading.css('" + fileUrl + "');\n";
        }else {
            script = script + "dynamicLoading.js('" + fileUrl + "');\n";
        }
        // Closes the function opened at the start; the loader object literal was already closed
        // before the call was appended.
        script = script + "    })();";
        return script;
    }

    //正则表达式
    private static String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
    private static String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>";   // 定义style的正则表达式
    private static String regEx_html = "<[^>]+>";   // 定义HTML标签的正则表达式
    /**
     * The first alternative \s* matches every whitespace run, so the pattern removes spaces
     * between words too: "<p>Hello world</p>" ends as "Helloworld".
     */
    private static String regEx_space = "\\s*|\t|\r|\n";// 定义空格回车换行符
    /**
     * 去除html标签
     */
    public static String delHTMLTag(String htmlStr){
        //过滤script标签
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        // Script and style blocks go first, matched lazily across lines, so their code is dropped
        // whole; stripping tags first would leave that code behind as text.
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); // 过滤script标签
        //过滤style标签
        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); // 过滤style标签
        //过滤html标签
        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); // 过滤html标签
        //过滤空格回车标签
        Pattern p_space = Pattern.compile(regEx_space, Pattern.CASE_INSENSITIVE);
        Matcher m_space = p_space.matcher(htmlStr);
        htmlStr = m_space.replaceAll(""); // 过滤空格回车标签
        return htmlStr.trim(); // 返回文本字符串
    }

    public static String filterCharEncodingHtml(String responseBody){
        return filterCharEncodingHtml(responseBody, HTML_ENCODING_UTF_8);
    }

    /**
     * Looks for a declared charset first as a charset attribute on html elements, then in meta
     * elements, and returns defaultCharset when none is found.
     */
    private static String filterCharEncodingHtml(String responseBody, String defaultCharset){
        Document document = Jsoup.parse(responseBody);
        String charset="";
        Elements elementsByTag = document.getElementsByTag("html");
        if (elementsByTag != null) {
            for (Element next : elementsByTag) {
                String attr = next.attr("charset");
                if (StringUtils.isNotBlank(attr)) {
                    charset = attr;
                }
                // Stops at the first html element whose charset attribute is not blank.
                if (StringUtils.isNotBlank(charset)) break;
            }
        }
        Elements elementsByTag2 = document.getElementsByTag("meta");
        if (elementsByTag2 != null) {
            for (Element next2 : elementsByTag2) {
                String attr2 = next2.attr("content");
                String getCharset = next2.attr("charset");
                // A meta charset attribute replaces any value found so far. Because the loop
                // breaks as soon as charset is set, only the first meta element can replace a
                // charset taken from the html tag.
                if(StringUtils.isNotBlank(getCharset)){
                    charset = getCharset;
                }
                // The content attribute is read only while no charset is known, for meta tags of
                // the http-equiv form such as content "text/html; charset=gbk".
                if (StringUtils.isBlank(charset) && StringUtils.isNotBlank(attr2) && attr2.contains("charset=")) {
                    charset = StringUtils.substringAfterLast(attr2, "charset=");
                }
                if (StringUtils.isNotBlank(charset)) break;
            }
        }
        if(StringUtils.isNotBlank(charset)) {
            return charset;
        }
        return defaultCharset;
    }

    /**
     * The first decode with detectCharset only has to make the markup readable enough for Jsoup to
     * find a declaration. Both decodes throw UnsupportedEncodingException when the charset name is
     * unknown to the platform, and that includes a name taken from the page.
     */
    public static String getResponseBodyBytes2Str(byte[] contentBytes, String detectCharset) throws UnsupportedEncodingException {
        String responseBody  = new String(contentBytes,detectCharset);

        String finalCharset = filterCharEncodingHtml(responseBody, detectCharset);
        // This tests containment, not equality: detected "UTF-8" with declared "utf-8" keeps the
        // first decode. A page with no declaration keeps the detected charset.
        if(StringUtils.isNotBlank(finalCharset) && !detectCharset.toLowerCase().contains(finalCharset.toLowerCase())){//最终获取的编码格式和之前待制定的不一样，则重新编码
            // Example: bytes detected as "ISO-8859-1" whose page declares "gbk" are decoded again
            // as GBK, and that second string is returned.
            responseBody = new String(contentBytes,finalCharset);
        }

        return responseBody;
    }

}
