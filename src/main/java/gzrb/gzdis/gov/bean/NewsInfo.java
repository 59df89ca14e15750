/*
 * Groups nine lists of nested record types into one Serializable object, filled through setters
 * and read back through getters that return the stored lists themselves. Each nested static class
 * is a flat holder of mostly String fields with no validation or conversion, so counts, flags and
 * times stay as text. The nesting runs from NewsInfo to ModuleAdioEntity to AlbumAudioEntity, and
 * from NewsInfo to ListEntity, which in turn holds AskEntity and ScrollEntity lists. ListEntity
 * alone defines identity, through equals and hashCode on news_id, so its news_id must be set
 * before entries are compared or hashed. No method depends on another's call order, and all state
 * is per instance with no synchronization.
 */
package gzrb.gzdis.gov.bean;

import java.io.Serializable;
import java.util.List;

public class NewsInfo implements Serializable {

	/**
	 * Fixed stream version for NewsInfo itself only; each nested class that implements
	 * Serializable declares none, so the JVM derives its version from the class structure, and
	 * adding or removing a member there changes that version and stops older streams from being
	 * read.
	 */
	private static final long serialVersionUID = 5206281663826049688L;
	
	/**
	 * Every list field starts null and no setter copies or checks its argument, so a getter
	 * returns the caller's own list, or null when nothing was set; readers must check for null
	 * before iterating.
	 */
	private List<BusinessChanneItemInfo> category_list;
	/**
	 * The element classes of this list and of recommend, hdp and scroll do not implement
	 * Serializable, so Java serialization of a NewsInfo throws NotSerializableException as soon as
	 * any of these four lists holds an element.
	 */
	private List<TvStationChannelEntity> second_channel;
	/**
	 * my_subscribe, list and top share the ListEntity type, so one entry object can sit in several
	 * of them; because ListEntity compares by news_id, contains, indexOf or remove on any of these
	 * lists matches on that id alone.
	 */
	private List<ListEntity> my_subscribe;
	private List<TianyanNoRecommendEntity> recommend;
	private List<HdpEntity> hdp;
	private List<ScrollEntity> scroll;
    /**
     * The only two-level nesting in NewsInfo: each ModuleAdioEntity carries its own list of
     * AlbumAudioEntity records.
     */
    private List<ModuleAdioEntity> module;
    private List<ListEntity> list;
    private List<ListEntity> top;
    
    
	public List<BusinessChanneItemInfo> getCategory_list() {
		return category_list;
	}
	public void setCategory_list(List<BusinessChanneItemInfo> category_list) {
		this.category_list = category_list;
	}
	public List<TvStationChannelEntity> getSecond_channel() {
		return second_channel;
	}
	public void setSecond_channel(List<TvStationChannelEntity> second_channel) {
		this.second_channel = second_channel;
	}
	public List<ListEntity> getMy_subscribe() {
		return my_subscribe;
	}
	public void setMy_subscribe(List<ListEntity> my_subscribe) {
		this.my_subscribe = my_subscribe;
	}
	public List<TianyanNoRecommendEntity> getRecommend() {
		return recommend;
	}
	public void setRecommend(List<TianyanNoRecommendEntity> recommend) {
		this.recommend = recommend;
	}
	public List<HdpEntity> getHdp() {
		return hdp;
	}
	public void setHdp(List<HdpEntity> hdp) {
		this.hdp = hdp;
	}
	public List<ScrollEntity> getScroll() {
		return scroll;
	}
	public void setScroll(List<ScrollEntity> scroll) {
		this.scroll = scroll;
	}
	public List<ListEntity> getList() {
		return list;
	}
	public void setList(List<ListEntity> list) {
		this.list = list;
	}
	
	public List<ListEntity> getTop() {
		return top;
	}
	public void setTop(List<ListEntity> top) {
		this.top = top;
	}
	public List<ModuleAdioEntity> getModule() {
		return module;
	}
	public void setModule(List<ModuleAdioEntity> module) {
		this.module = module;
	}
	
	/**
	 * Serializable, but its three fields have no access modifier, so any class in the
	 * gzrb.gzdis.gov.bean package can read or write them directly without going through the
	 * setters.
	 */
	public static class ModuleAdioEntity implements Serializable{
		
		String package_id;
	    String package_name;
	    /**
	     * This list holds AlbumAudioEntity, whereas NewsInfo.list holds ListEntity; the two
	     * getList methods share a name but return different element types.
	     */
	    List<AlbumAudioEntity> list;
	    
	    
		public String getPackage_id() {
			return package_id;
		}
		public void setPackage_id(String package_id) {
			this.package_id = package_id;
		}
		public String getPackage_name() {
			return package_name;
		}
		public void setPackage_name(String package_name) {
			this.package_name = package_name;
		}
		public List<AlbumAudioEntity> getList() {
			return list;
		}
		public void setList(List<AlbumAudioEntity> list) {
			this.list = list;
		}
		
		
	    
		/**
		 * Eleven String fields, including count and views, with plain accessors; callers must
		 * parse numbers themselves and handle null or non-numeric text, since nothing here
		 * converts or defaults them. Being Serializable, it lets a module list pass through Java
		 * serialization, unlike the channel, recommend, hdp and scroll records below.
		 */
		public static class AlbumAudioEntity implements Serializable{
			private String album_id;
	        private String album_name;
	        private String album_desc;
	        private String album_type;
	        private String source;
	        private String cover_square_thumb;
	        private String ext_id;
	        private String count;
	        private String shareurl;
	        private String views;
	        private String news_addtime;
			public String getAlbum_name() {
				return album_name;
			}
			public void setAlbum_name(String album_name) {
				this.album_name = album_name;
			}
			public String getCover_square_thumb() {
				return cover_square_thumb;
			}
			public void setCover_square_thumb(String cover_square_thumb) {
				this.cover_square_thumb = cover_square_thumb;
			}
			public String getAlbum_desc() {
				return album_desc;
			}
			public void setAlbum_desc(String album_desc) {
				this.album_desc = album_desc;
			}
			public String getCount() {
				return count;
			}
			public void setCount(String count) {
				this.count = count;
			}
			public String getShareurl() {
				return shareurl;
			}
			public void setShareurl(String shareurl) {
				this.shareurl = shareurl;
			}
			public String getViews() {
				return views;
			}
			public void setViews(String views) {
				this.views = views;
			}
			public String getAlbum_id() {
				return album_id;
			}
			public void setAlbum_id(String album_id) {
				this.album_id = album_id;
			}
			public String getSource() {
				return source;
			}
			public void setSource(String source) {
				this.source = source;
			}
			public String getAlbum_type() {
				return album_type;
			}
			public void setAlbum_type(String album_type) {
				this.album_type = album_type;
			}
			public String getExt_id() {
				return ext_id;
			}
			public void setExt_id(String ext_id) {
				this.ext_id = ext_id;
			}
			public String getNews_addtime() {
				return news_addtime;
			}
			public void setNews_addtime(String news_addtime) {
				this.news_addtime = news_addtime;
			}
		}
		
	}

	
	
	/**
	 * Plain three-field record with no Serializable marker; isFixed is a String rather than a
	 * boolean, so it keeps whatever text was stored, with no conversion or default.
	 */
	public static class TvStationChannelEntity {
		private String cate_id;
		private String cate_name;
		private String isFixed;

		public String getCate_id() {
			return cate_id;
		}

		public void setCate_id(String cate_id) {
			this.cate_id = cate_id;
		}

		public String getCate_name() {
			return cate_name;
		}

		public void setCate_name(String cate_name) {
			this.cate_name = cate_name;
		}

		public String getIsFixed() {
			return isFixed;
		}

		public void setIsFixed(String isFixed) {
			this.isFixed = isFixed;
		}
	}
	
	
	
	/**
	 * Four String fields with getters and setters only; is_subscribe stays text, and the setters
	 * accept null or empty values without any check.
	 */
	public static class TianyanNoRecommendEntity {
		private String tyh_id;
		private String tyh_name;
		private String avatar_url;
		private String is_subscribe;

		public String getTyh_id() {
			return tyh_id;
		}

		public void setTyh_id(String tyh_id) {
			this.tyh_id = tyh_id;
		}

		public String getAvatar_url() {
			return avatar_url;
		}

		public void setAvatar_url(String avatar_url) {
			this.avatar_url = avatar_url;
		}

		public String getIs_subscribe() {
			return is_subscribe;
		}

		public void setIs_subscribe(String is_subscribe) {
			this.is_subscribe = is_subscribe;
		}

		public String getTyh_name() {
			return tyh_name;
		}

		public void setTyh_name(String tyh_name) {
			this.tyh_name = tyh_name;
		}
	}
	
	
	
	/**
	 * Carries the same core news fields as ScrollEntity and ListEntity but shares no base class
	 * with them, so a field meant to match across the three must be added to each by hand;
	 * special_info exists only here, and news_info only here and in ListEntity.
	 */
	public static class HdpEntity {
		private String special_id;
		private String news_id;
		private String news_title;
		private String news_addtime;
		private String label_names;
		private String news_type;
		private String news_reporterName;
		private String news_thumb;
		private String news_tags;
		private String adurl;
		private String playurl;
		private String shareurl;
		private String cmt_num;
		private String is_special;
		private String views;
		private String news_mediaName;
        private String playtime;
        /**
         * is_ping and heat are Strings, so ordering by heat, for example, needs parsing by the
         * caller; as text, "9" sorts after "10".
         */
        private String is_ping;
        private String heat;
        private String news_info;
        
        
		public String getNews_info() {
			return news_info;
		}
		public void setNews_info(String news_info) {
			this.news_info = news_info;
		}
		public String getIs_ping() {
			return is_ping;
		}
		public void setIs_ping(String is_ping) {
			this.is_ping = is_ping;
		}
		public String getHeat() {
			return heat;
		}
		public void setHeat(String heat) {
			this.heat = heat;
		}
		/**
		 * Declared among the methods; Java does not require fields to precede methods, so its
		 * position has no effect on behaviour.
		 */
		private String special_info;
        public String getSpecial_info() {
			return special_info;
		}
		public void setSpecial_info(String special_info) {
			this.special_info = special_info;
		}
		public String getNews_mediaName() {
			return news_mediaName;
		}
		public String getPlaytime() {
			return playtime;
		}
		public void setPlaytime(String playtime) {
			this.playtime = playtime;
		}
		public void setNews_mediaName(String news_mediaName) {
			this.news_mediaName = news_mediaName;
		}
		public String getViews() {
			return views;
		}
		public void setViews(String views) {
			this.views = views;
		}
		public String getSpecial_id() {
			return special_id;
		}
		public void setSpecial_id(String special_id) {
			this.special_id = special_id;
		}
		public String getNews_id() {
			return news_id;
		}
		public void setNews_id(String news_id) {
			this.news_id = news_id;
		}
		public String getNews_title() {
			return news_title;
		}
		public void setNews_title(String news_title) {
			this.news_title = news_title;
		}
		public String getNews_addtime() {
			return news_addtime;
		}
		public void setNews_addtime(String news_addtime) {
			this.news_addtime = news_addtime;
		}
		public String getLabel_names() {
			return label_names;
		}
		public void setLabel_names(String label_names) {
			this.label_names = label_names;
		}
		public String getNews_type() {
			return news_type;
		}
		public void setNews_type(String news_type) {
			this.news_type = news_type;
		}
		public String getNews_reporterName() {
			return news_reporterName;
		}
		public void setNews_reporterName(String news_reporterName) {
			this.news_reporterName = news_reporterName;
		}
		public String getNews_thumb() {
			return news_thumb;
		}
		public void setNews_thumb(String news_thumb) {
			this.news_thumb = news_thumb;
		}
		public String getNews_tags() {
			return news_tags;
		}
		public void setNews_tags(String news_tags) {
			this.news_tags = news_tags;
		}
		public String getAdurl() {
			return adurl;
		}
		public void setAdurl(String adurl) {
			this.adurl = adurl;
		}
		public String getPlayurl() {
			return playurl;
		}
		public void setPlayurl(String playurl) {
			this.playurl = playurl;
		}
		public String getShareurl() {
			return shareurl;
		}
		public void setShareurl(String shareurl) {
			this.shareurl = shareurl;
		}
		public String getCmt_num() {
			return cmt_num;
		}
		public void setCmt_num(String cmt_num) {
			this.cmt_num = cmt_num;
		}
		public String getIs_special() {
			return is_special;
		}
		public void setIs_special(String is_special) {
			this.is_special = is_special;
		}
		/**
		 * hdp_image and news_thumb2 are declared after other accessors; this is allowed because a
		 * field is visible to every method of its class regardless of textual order.
		 */
		private String hdp_image;
		/**
		 * The only list field in HdpEntity; its getter returns the stored reference, so adding or
		 * removing through it changes this object.
		 */
		private List<String> news_thumb2;

		public String getHdp_image() {
			return hdp_image;
		}

		public void setHdp_image(String hdp_image) {
			this.hdp_image = hdp_image;
		}

		public List<String> getNews_thumb2() {
			return news_thumb2;
		}

		public void setNews_thumb2(List<String> news_thumb2) {
			this.news_thumb2 = news_thumb2;
		}
	}
	
	
	/**
	 * Has the core news fields plus the counters news_views, hot_comment and hot_views, all as
	 * Strings; it lacks news_info and special_info, and has no Serializable marker even though
	 * ListEntity.column_list stores instances of it.
	 */
	public static class ScrollEntity {
		private String special_id;
		private String news_id;
		private String news_title;
		private String news_addtime;
		private String label_names;
		private String news_type;
		private String news_reporterName;
		private String news_thumb;
		private String news_tags;
		private String adurl;
		private String playurl;
		private String shareurl;
		private String cmt_num;
		private String is_special;
		private String views;
		private String news_mediaName;
        public String getNews_mediaName() {
			return news_mediaName;
		}
		public void setNews_mediaName(String news_mediaName) {
			this.news_mediaName = news_mediaName;
		}
		public String getViews() {
			return views;
		}
		public void setViews(String views) {
			this.views = views;
		}
        private String hdp_image;
        private String news_views;
        private String playtime;
        private String hot_comment;
        private String hot_views;
        private String heat;
        private String is_ping;
        
        
		public String getIs_ping() {
			return is_ping;
		}
		public void setIs_ping(String is_ping) {
			this.is_ping = is_ping;
		}
		public String getHeat() {
			return heat;
		}
		public void setHeat(String heat) {
			this.heat = heat;
		}
		public String getHot_views() {
			return hot_views;
		}
		public void setHot_views(String hot_views) {
			this.hot_views = hot_views;
		}
		public String getNews_views() {
			return news_views;
		}
		public void setNews_views(String news_views) {
			this.news_views = news_views;
		}
		public String getPlaytime() {
			return playtime;
		}
		public void setPlaytime(String playtime) {
			this.playtime = playtime;
		}
		public String getHot_comment() {
			return hot_comment;
		}
		public void setHot_comment(String hot_comment) {
			this.hot_comment = hot_comment;
		}
		public String getSpecial_id() {
			return special_id;
		}
		public void setSpecial_id(String special_id) {
			this.special_id = special_id;
		}
		public String getNews_id() {
			return news_id;
		}
		public void setNews_id(String news_id) {
			this.news_id = news_id;
		}
		public String getNews_title() {
			return news_title;
		}
		public void setNews_title(String news_title) {
			this.news_title = news_title;
		}
		public String getNews_addtime() {
			return news_addtime;
		}
		public void setNews_addtime(String news_addtime) {
			this.news_addtime = news_addtime;
		}
		public String getLabel_names() {
			return label_names;
		}
		public void setLabel_names(String label_names) {
			this.label_names = label_names;
		}
		public String getNews_type() {
			return news_type;
		}
		public void setNews_type(String news_type) {
			this.news_type = news_type;
		}
		public String getNews_reporterName() {
			return news_reporterName;
		}
		public void setNews_reporterName(String news_reporterName) {
			this.news_reporterName = news_reporterName;
		}
		public String getNews_thumb() {
			return news_thumb;
		}
		public void setNews_thumb(String news_thumb) {
			this.news_thumb = news_thumb;
		}
		public String getNews_tags() {
			return news_tags;
		}
		public void setNews_tags(String news_tags) {
			this.news_tags = news_tags;
		}
		public String getAdurl() {
			return adurl;
		}
		public void setAdurl(String adurl) {
			this.adurl = adurl;
		}
		public String getPlayurl() {
			return playurl;
		}
		public void setPlayurl(String playurl) {
			this.playurl = playurl;
		}
		public String getShareurl() {
			return shareurl;
		}
		public void setShareurl(String shareurl) {
			this.shareurl = shareurl;
		}
		public String getCmt_num() {
			return cmt_num;
		}
		public void setCmt_num(String cmt_num) {
			this.cmt_num = cmt_num;
		}
		public String getIs_special() {
			return is_special;
		}
		public void setIs_special(String is_special) {
			this.is_special = is_special;
		}
		public String getHdp_image() {
			return hdp_image;
		}
		public void setHdp_image(String hdp_image) {
			this.hdp_image = hdp_image;
		}
		public List<String> getNews_thumb2() {
			return news_thumb2;
		}
		public void setNews_thumb2(List<String> news_thumb2) {
			this.news_thumb2 = news_thumb2;
		}
		/**
		 * Declared after its own getter and setter; placement does not matter to the compiler.
		 */
		private List<String> news_thumb2;
	}
	
	
	/**
	 * The only nested class here with logic beyond accessors: equals and hashCode make two entries
	 * equal whenever their news_id strings match, whatever their other fields hold.
	 */
	public static class ListEntity implements Serializable{
        /**
         * info_id and special_img have getters but no setters, and no constructor assigns them, so
         * they stay null unless set through reflective field access.
         */
        private String info_id;
        private String special_img;

        public String getInfo_id() {
            return info_id;
        }

        public String getSpecial_img() {
            return special_img;
        }

		private String special_id;
		private String news_id;
		private String news_title;
		private String news_addtime;
		private String label_names;
		private String news_type;
		private String news_reporterName;
		private String news_thumb;
		private String news_tags;
		private String adurl;
		private String cmt_num;
		private String shareurl;
		private String playurl;
		private String is_special;
		/**
		 * ask_list nests Serializable AskEntity records, while column_list nests ScrollEntity,
		 * which is not Serializable; a ListEntity with a non-empty column_list therefore fails
		 * Java serialization with NotSerializableException.
		 */
		private List<AskEntity> ask_list;
		private List<ScrollEntity> column_list;
		private String news_mediaName;
		private String views;
		private String playstate;
        private String like_count;
        private String ext_id;
        private String album_type;
        private String source;
        private String album_client_style;
        private String cover_square_thumb;
        private String album_id;
        private String album_name;
        private String album_desc;
        private String count;
        private String cover_rectangle_thumb;
        /**
         * is_collect and is_like are primitive ints, so an entry whose values were never set reads
         * 0 rather than null, unlike every String field in this class.
         */
        private int is_collect;
        private int is_like;
        /**
         * like_sum, share_sum and like_count are separate String fields with separate accessors;
         * nothing in this class keeps them in step.
         */
        private String like_sum;
        private String share_sum;
        private String playtime;
        private String is_ping;
        private String heat;
        private String news_info;
        /**
         * Reached through two accessor pairs, getSpecial_lable_name/setSpecial_lable_name and
         * getSpecialLableName/setSpecialLableName; both read and write this one field, so a write
         * through either is seen by both getters.
         */
        private String special_lable_name; 
        private String video_show_type;
        
        
		public String getHeat() {
			return heat;
		}
		public void setHeat(String heat) {
			this.heat = heat;
		}
		public String getSpecial_lable_name() {
			return special_lable_name;
		}
		public void setSpecial_lable_name(String special_lable_name) {
			this.special_lable_name = special_lable_name;
		}
		public String getIs_ping() {
			return is_ping;
		}
		public void setIs_ping(String is_ping) {
			this.is_ping = is_ping;
		}
		/**
		 * Under JavaBeans naming this pair forms a property called specialLableName, beside
		 * special_lable_name from the earlier pair, so a bean-based mapper sees two property names
		 * backed by the same value.
		 */
		public String getSpecialLableName() {
			return special_lable_name;
		}
		public void setSpecialLableName(String special_lable_name) {
			this.special_lable_name = special_lable_name;
		}
		public String getNews_info() {
			return news_info;
		}
		public void setNews_info(String news_info) {
			this.news_info = news_info;
		}
		/**
		 * Returns the stored list itself, so adding to it changes this entry; equals and hashCode
		 * ignore it.
		 */
		public List<ScrollEntity> getColumn_list() {
			return column_list;
		}
		public void setColumn_list(List<ScrollEntity> column_list) {
			this.column_list = column_list;
		}
		public int getIs_collect() {
			return is_collect;
		}
		public void setIs_collect(int is_collect) {
			this.is_collect = is_collect;
		}
		public int getIs_like() {
			return is_like;
		}
		public void setIs_like(int is_like) {
			this.is_like = is_like;
		}
		public String getLike_sum() {
			return like_sum;
		}
		public void setLike_sum(String like_sum) {
			this.like_sum = like_sum;
		}
		public String getShare_sum() {
			return share_sum;
		}
		public void setShare_sum(String share_sum) {
			this.share_sum = share_sum;
		}
		public String getAlbum_type() {
			return album_type;
		}
		public void setAlbum_type(String album_type) {
			this.album_type = album_type;
		}
		public String getExt_id() {
			return ext_id;
		}
		public void setExt_id(String ext_id) {
			this.ext_id = ext_id;
		}
		public String getLike_count() {
			return like_count;
		}
		public void setLike_count(String like_count) {
			this.like_count = like_count;
		}
		public String getAlbum_id() {
			return album_id;
		}
		public void setAlbum_id(String album_id) {
			this.album_id = album_id;
		}
		public String getSource() {
			return source;
		}
		public void setSource(String source) {
			this.source = source;
		}
		public String getAlbum_name() {
			return album_name;
		}
		public void setAlbum_name(String album_name) {
			this.album_name = album_name;
		}
		public String getAlbum_client_style() {
			return album_client_style;
		}
		public void setAlbum_client_style(String album_client_style) {
			this.album_client_style = album_client_style;
		}
		public String getCover_square_thumb() {
			return cover_square_thumb;
		}
		public void setCover_square_thumb(String cover_square_thumb) {
			this.cover_square_thumb = cover_square_thumb;
		}
		public String getCover_rectangle_thumb() {
			return cover_rectangle_thumb;
		}
		public void setCover_rectangle_thumb(String cover_rectangle_thumb) {
			this.cover_rectangle_thumb = cover_rectangle_thumb;
		}
		public String getAlbum_desc() {
			return album_desc;
		}
		public void setAlbum_desc(String album_desc) {
			this.album_desc = album_desc;
		}
		public String getCount() {
			return count;
		}
		public void setCount(String count) {
			this.count = count;
		}
		public String getNews_mediaName() {
			return news_mediaName;
		}
		public void setNews_mediaName(String news_mediaName) {
			this.news_mediaName = news_mediaName;
		}
		public String getPlaystate() {
			return playstate;
		}
		public void setPlaystate(String playstate) {
			this.playstate = playstate;
		}
		public String getViews() {
			return views;
		}
		public void setViews(String views) {
			this.views = views;
		}
		public String getSpecial_id() {
			return special_id;
		}
		public void setSpecial_id(String special_id) {
			this.special_id = special_id;
		}
		public String getNews_id() {
			return news_id;
		}
		public void setNews_id(String news_id) {
			this.news_id = news_id;
		}
		public String getNews_title() {
			return news_title;
		}
		public void setNews_title(String news_title) {
			this.news_title = news_title;
		}
		public String getNews_addtime() {
			return news_addtime;
		}
		public void setNews_addtime(String news_addtime) {
			this.news_addtime = news_addtime;
		}
		public String getLabel_names() {
			return label_names;
		}
		public void setLabel_names(String label_names) {
			this.label_names = label_names;
		}
		public String getNews_type() {
			return news_type;
		}
		public void setNews_type(String news_type) {
			this.news_type = news_type;
		}
		public String getNews_reporterName() {
			return news_reporterName;
		}
		public void setNews_reporterName(String news_reporterName) {
			this.news_reporterName = news_reporterName;
		}
		public String getNews_thumb() {
			return news_thumb;
		}
		public void setNews_thumb(String news_thumb) {
			this.news_thumb = news_thumb;
		}
		public String getNews_tags() {
			return news_tags;
		}
		public void setNews_tags(String news_tags) {
			this.news_tags = news_tags;
		}
		public String getAdurl() {
			return adurl;
		}
		public void setAdurl(String adurl) {
			this.adurl = adurl;
		}
		public String getPlayurl() {
			return playurl;
		}
		public void setPlayurl(String playurl) {
			this.playurl = playurl;
		}
		public String getShareurl() {
			return shareurl;
		}
		public void setShareurl(String shareurl) {
			this.shareurl = shareurl;
		}
		public String getCmt_num() {
			return cmt_num;
		}
		public void setCmt_num(String cmt_num) {
			this.cmt_num = cmt_num;
		}
		public String getIs_special() {
			return is_special;
		}
		public void setIs_special(String is_special) {
			this.is_special = is_special;
		}
		public String getPlaytime() {
			return playtime;
		}
		public void setPlaytime(String playtime) {
			this.playtime = playtime;
		}
		public List<String> getNews_thumb2() {
			return news_thumb2;
		}
		public void setNews_thumb2(List<String> news_thumb2) {
			this.news_thumb2 = news_thumb2;
		}
		public List<AskEntity> getAsk_list() {
			return ask_list;
		}
		public void setAsk_list(List<AskEntity> ask_list) {
			this.ask_list = ask_list;
		}
		/**
		 * Declared after the accessors that use it, which Java permits.
		 */
		private List<String> news_thumb2;
		
		
		// Entries are identified by news_id only
		@Override
		public boolean equals(Object o) {
		    // Checks for the same reference before news_id is read, so an entry always equals
		    // itself, even when its news_id is null.
		    if (this == o) return true;
		    // Uses getClass rather than instanceof, so an instance of a subclass never equals a
		    // plain ListEntity, which keeps the relation symmetric.
		    if (o == null || getClass() != o.getClass()) return false;
		    ListEntity listEntity = (ListEntity) o;
		 
		    // Dereferences this.news_id, so it must be set before this entry is compared with a
		    // different object: a null here throws NullPointerException, while a null news_id on
		    // the other side just yields false. Example: entries with news_id "42" and titles "A"
		    // and "B" are equal; entries "42" and "43" are not.
		    if (!news_id.equals(listEntity.news_id)) return false;
		 
		    return true;
		}
		 
		/**
		 * Hashes news_id alone, matching equals, so a HashSet given entries with news_id "42" and
		 * titles "A" then "B" keeps only the "A" entry. Because the hash rests on a mutable field,
		 * calling setNews_id on an entry already in a HashSet or used as a HashMap key leaves it
		 * in its old bucket, where lookups no longer find it.
		 */
		@Override
		public int hashCode() {
		    // Throws NullPointerException when news_id is null, so every entry needs an id before
		    // it goes into a hash-based collection.
		    return news_id.hashCode();
		}
		/**
		 * video_show_type is a String with plain accessors and takes no part in equality.
		 */
		public String getVideo_show_type() {
			return video_show_type;
		}
		public void setVideo_show_type(String video_show_type) {
			this.video_show_type = video_show_type;
		}
		
		
	}
	
	
	/**
	 * Serializable record of 22 String fields with accessors only; with no serialVersionUID of its
	 * own, its stream version follows its structure, so changing its members stops earlier streams
	 * from being read.
	 */
	public static class AskEntity implements Serializable{

		private String a_id;
		private String a_content;
		private String a_addtime;
		private String c_id;
		private String a_img;
		private String a_reply_name;
		private String a_state;
		private String a_examine_name;
		/**
		 * a_is_reply, a_is_like and a_is_push are Strings rather than booleans, so any test on
		 * them is a text comparison made outside this class.
		 */
		private String a_is_reply;
		private String a_is_like;
		private String a_is_push;
		private String a_source;
		private String u_id;
		private String r_id;
		private String r_reply;
		private String r_time;
		private String r_reply_name;
		private String detailurl;
		private String shareurl;
		private String nickname;
		private String shareimg;
		private String a_title;
		
		
		public String getA_title() {
			return a_title;
		}
		public void setA_title(String a_title) {
			this.a_title = a_title;
		}
		public String getShareimg() {
			return shareimg;
		}
		public void setShareimg(String shareimg) {
			this.shareimg = shareimg;
		}
		public String getNickname() {
			return nickname;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		public String getShareurl() {
			return shareurl;
		}
		public void setShareurl(String shareurl) {
			this.shareurl = shareurl;
		}
		public String getDetailurl() {
			return detailurl;
		}
		public void setDetailurl(String detailurl) {
			this.detailurl = detailurl;
		}
		public String getA_id() {
			return a_id;
		}
		public void setA_id(String a_id) {
			this.a_id = a_id;
		}
		public String getA_content() {
			return a_content;
		}
		public void setA_content(String a_content) {
			this.a_content = a_content;
		}
		public String getA_img() {
			return a_img;
		}
		public void setA_img(String a_img) {
			this.a_img = a_img;
		}
		public String getC_id() {
			return c_id;
		}
		public void setC_id(String c_id) {
			this.c_id = c_id;
		}
		public String getA_addtime() {
			return a_addtime;
		}
		public void setA_addtime(String a_addtime) {
			this.a_addtime = a_addtime;
		}
		public String getA_reply_name() {
			return a_reply_name;
		}
		public void setA_reply_name(String a_reply_name) {
			this.a_reply_name = a_reply_name;
		}
		public String getA_state() {
			return a_state;
		}
		public void setA_state(String a_state) {
			this.a_state = a_state;
		}
		public String getA_examine_name() {
			return a_examine_name;
		}
		public void setA_examine_name(String a_examine_name) {
			this.a_examine_name = a_examine_name;
		}
		public String getA_is_reply() {
			return a_is_reply;
		}
		public void setA_is_reply(String a_is_reply) {
			this.a_is_reply = a_is_reply;
		}
		public String getA_is_like() {
			return a_is_like;
		}
		public void setA_is_like(String a_is_like) {
			this.a_is_like = a_is_like;
		}
		public String getA_is_push() {
			return a_is_push;
		}
		public void setA_is_push(String a_is_push) {
			this.a_is_push = a_is_push;
		}
		public String getA_source() {
			return a_source;
		}
		public void setA_source(String a_source) {
			this.a_source = a_source;
		}
		public String getU_id() {
			return u_id;
		}
		public void setU_id(String u_id) {
			this.u_id = u_id;
		}
		public String getR_id() {
			return r_id;
		}
		public void setR_id(String r_id) {
			this.r_id = r_id;
		}
		public String getR_reply() {
			return r_reply;
		}
		public void setR_reply(String r_reply) {
			this.r_reply = r_reply;
		}
		public String getR_time() {
			return r_time;
		}
		public void setR_time(String r_time) {
			this.r_time = r_time;
		}
		/**
		 * Last accessor pair; AskEntity defines no equals or hashCode, so, unlike ListEntity, its
		 * instances match only by reference in contains, remove and hash-based sets.
		 */
		public String getR_reply_name() {
			return r_reply_name;
		}
		public void setR_reply_name(String r_reply_name) {
			this.r_reply_name = r_reply_name;
		}
		
	}
	
}
