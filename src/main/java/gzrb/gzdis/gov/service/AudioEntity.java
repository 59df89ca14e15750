/*
 * Serializable playback record, cached under "liveRadio" and sent in intent extras by
 * LivePlayerPresenter.
 */
package gzrb.gzdis.gov.service;

import java.io.Serializable;

public class AudioEntity implements Serializable {
	public String id = "";
	public String source = "";
	public int curState = 700;
	public int curPos = 0;
	public int duration = 0;
	public String audioBgImg = "";
	public String mediumFrom = "audioPlay";
	public String mediumTitle = "";
}
