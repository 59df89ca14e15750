/*
 * Holds totals for news likes and favourites: the overall count, the like and favourite counts,
 * and the counts of undone likes and undone favourites. It is built through one of two
 * constructors whose parameter orders differ, and it is read or changed through plain getters and
 * setters.
 */
package gzrb.gzdis.gov.updata;

/**
 * 新闻详情  点赞  收藏总量信息
 */
public class NewsDetailLoadTotalInfo {
    private int totalNum;//总条数
    private int likeNum;//点赞数
    private int collectionNum;//收藏数
    private int disLikeNum;//取消点赞数
    private int disCollectionNum;//取消收藏数

    /**
     * Order here is like, undone like, favourite, undone favourite, then total; for example (3, 1,
     * 5, 2, 11) gives likeNum 3, disLikeNum 1, collectionNum 5, disCollectionNum 2 and totalNum
     * 11.
     */
    public NewsDetailLoadTotalInfo(int likeNum, int disLikeNum, int collectionNum, int disCollectionNum, int totalNum) {
        this.totalNum = totalNum;
        this.likeNum = likeNum;
        this.collectionNum = collectionNum;
        this.disLikeNum = disLikeNum;
        this.disCollectionNum = disCollectionNum;
    }

    /**
     * Total comes first here, unlike the five-argument form; disLikeNum and disCollectionNum stay
     * at 0.
     */
    public NewsDetailLoadTotalInfo(int totalNum, int likeNum, int collectionNum) {
        this.totalNum = totalNum;
        this.likeNum = likeNum;
        this.collectionNum = collectionNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getDisLikeNum() {
        return disLikeNum;
    }

    public void setDisLikeNum(int disLikeNum) {
        this.disLikeNum = disLikeNum;
    }

    public int getDisCollectionNum() {
        return disCollectionNum;
    }

    public void setDisCollectionNum(int disCollectionNum) {
        this.disCollectionNum = disCollectionNum;
    }
}
