/*
 * Copies news entities from the list feed and from the detail page into playable Track objects,
 * with one method for each source type. Both methods return null for a null entity. Each puts the
 * same thumbnail into all three cover sizes and the same play URL into both bitrate slots, and
 * stores the caller's list position as the order number. String ids, durations and timestamps are
 * parsed to numbers, so a malformed value stops the copy part way.
 */
package gzrb.gzdis.gov.utils;

import android.text.TextUtils;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import gzrb.gzdis.gov.bean.NewsDetailInfo;
import gzrb.gzdis.gov.bean.NewsInfo;

/**
 * 对象字段copy
 */

public class BeanCopierUtil {

    /* 对listEntity进行字段到Track 字段copy */
    public static Track copyListEntityProperties2Track(NewsInfo.ListEntity listEntity, int curt_newsInfoListEntity_position) {
        // A null entity yields null rather than an empty Track, so callers must check the result.
        if (listEntity == null) {
            return null;
        }
        Track track = null;
        // Any parse failure below is only logged, and the Track built so far is still returned.
        // For example, a non-numeric news id leaves every later field unset.
        try {
            track = new Track();
            track.setKind("track");
            track.setDataId(Long.valueOf(listEntity.getNews_id()));
            track.setTrackTitle(listEntity.getNews_title());
            track.setTrackIntro(listEntity.getAlbum_desc());
            track.setCoverUrlLarge(listEntity.getNews_thumb());
            track.setCoverUrlMiddle(listEntity.getNews_thumb());
            track.setCoverUrlSmall(listEntity.getNews_thumb());
            track.setPlayUrl32(listEntity.getPlayurl());
            track.setPlayUrl64(listEntity.getPlayurl());
            // Playtime must be a whole-number string such as "185"; a value like "3:05" throws
            // NumberFormatException here.
            track.setDuration(Integer.valueOf(listEntity.getPlaytime()));
            track.setCreatedAt(Long.valueOf(listEntity.getNews_addtime()));
            track.setPaid(false);
            track.setFree(false);
            track.setOrderNum(curt_newsInfoListEntity_position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return track;
    }

    public static Track copyNewsInfoEntityProperties2Track(NewsDetailInfo.NewsInfoEntity newsInfoEntity, int curt_newsInfoListEntity_position, String newsTags) {
        if (newsInfoEntity == null) {
            return null;
        }
        Track track = new Track();
        //非喜马拉雅播放的数据字段
        track.setKind("track");
        track.setTrackTags(TextUtils.isEmpty(newsTags) ? "" : newsTags);

        // Same parsing rules as the list copy: fields set before a failing parse are kept, and the
        // later ones stay at their defaults.
        try {
            track.setTrackTags(newsTags);
            track.setDataId(Long.valueOf(newsInfoEntity.getNews_id()));
            track.setTrackTitle(newsInfoEntity.getNews_title());
            track.setTrackIntro(newsInfoEntity.getNews_info());

            track.setCoverUrlLarge(newsInfoEntity.getNews_thumb());
            track.setCoverUrlMiddle(newsInfoEntity.getNews_thumb());
            track.setCoverUrlSmall(newsInfoEntity.getNews_thumb());

            track.setPlayUrl32(newsInfoEntity.getPlayurl());
            track.setPlayUrl64(newsInfoEntity.getPlayurl());
            track.setDuration(Integer.valueOf(newsInfoEntity.getPlaytime()));
            track.setCreatedAt(Long.valueOf(newsInfoEntity.getNews_addtime()));

            track.setPaid(false);
            track.setFree(false);
            track.setOrderNum(curt_newsInfoListEntity_position);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return track;

    }
}
