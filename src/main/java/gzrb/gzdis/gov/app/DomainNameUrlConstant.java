/*
 * Holds the endpoint URLs for statistic uploads and public-key requests, one pair for each
 * environment: pre, dev and production. The pre and dev pairs are identical. The production
 * public-key URL can be replaced through the system property gzrb.stats.publickey and falls back
 * to the literal when it is unset.
 */
package gzrb.gzdis.gov.app;

/**
 * 网络请求域名
 */
public class DomainNameUrlConstant {
   // 前置环境
   public static final String APP_ASPECTJ_PRE_BASE_URL = "https://pre-cs.app-backend.example/statistic/v2/statisticNews"; // 访问路径
   public static final String APP_ASPECTJ_PUBLIC_KEY_PRE_BASE_URL = "https://pre-cs.app-backend.example/statistic/publicKey"; // 访问路径

   //         开发环境
   public static final String APP_ASPECTJ_DEV_BASE_URL = "https://pre-cs.app-backend.example/statistic/v2/statisticNews";
   public static final String APP_ASPECTJ_PUBLIC_KEY_DEV_BASE_URL = "https://pre-cs.app-backend.example/statistic/publicKey";

   //         正式环境
   public static final String APP_ASPECTJ_PRO_BASE_URL = "https://cs.app-backend.example/statistic/v2/statisticNews";
   public static final String APP_ASPECTJ_PUBLIC_KEY_PRO_BASE_URL = System.getProperty("gzrb.stats.publickey", "https://cs.app-backend.example/statistic/publicKey");


}
