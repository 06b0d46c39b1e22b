package app.locale;

import screenmirroring.easycast.cluster.R;

/**
 * The view ids that the screens read by name here, each equal to its R.id value.
 */
public final class ResourceIds {

    public static final int ad_container = R.id.ad_container;
    public static final int recyler = R.id.recyler;
    public static final int btn_tunon = R.id.btn_tunon;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int btn_connect = R.id.btn_connect;
    public static final int share = R.id.share;
    public static final int btn_howtouse = R.id.btn_howtouse;
    public static final int iv_image1 = R.id.iv_image1;
    public static final int iv_image2 = R.id.iv_image2;
    public static final int iv_image3 = R.id.iv_image3;
    public static final int iv_video1 = R.id.iv_video1;
    public static final int iv_video2 = R.id.iv_video2;
    public static final int iv_video3 = R.id.iv_video3;
    public static final int lay_top_image = R.id.lay_top_image;
    public static final int lay_bottom_image = R.id.lay_bottom_image;
    public static final int lay_top_video = R.id.lay_top_video;
    public static final int lay_bottom_video = R.id.lay_bottom_video;
    public static final int iv_moreimage = R.id.iv_moreimage;
    public static final int iv_morevideo = R.id.iv_morevideo;
    public static final int id_img_btn = R.id.id_img_btn;
    public static final int id_vid_btn = R.id.id_vid_btn;

    private ResourceIds() {
    }
}
