package gzrb.gzdis.gov.bean;

/**
 * 商城热卖商品（ShopApiService/地址接口的返回类型，没有读取其中字段的代码）
 */
public class HotGoods {
}
