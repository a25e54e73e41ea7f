package com.renridex.activity;

public final class R {
  public static final class attr {
    /**  Set the ad size to one of the pre-defined ad sizes, or define your own custom size by setting the width and height to fixed dimensions. 
                     <p>
                     Example usage:
                     <code>
                     <pre>
                     &lt;com.google.android.gms.ads.AdView
                         android:layout_width="wrap_content"
                         android:layout_height="wrap_content"
                         ads:adSize="BANNER"
                         /&gt;

                     &lt;com.google.android.gms.ads.AdView
                         android:layout_width="280dp"
                         android:layout_height="60dp"
                         ads:adSize="300x250" 
                         /&gt;
                     </pre>
                     </code>
                     @attr ref com.google.android.gms.R.styleable#AdsAttrs_adSize
    */
    public static final int adSize=0x7f010000;
    /**  Set multiple sizes for refreshable ad requests.
                     <p>
                     Example usage:
                     <code>
                     <pre>
                     &lt;com.google.android.gms.ads.AdView
                         android:layout_width="wrap_content"
                         android:layout_height="wrap_content"
                         ads:adSizes="SMART_BANNER,BANNER" 
                         /&gt;
                     </pre>
                     </code>
                     @attr ref com.google.android.gms.R.styleable#AdsAttrs_adSizes
    */
    public static final int adSizes=0x7f010001;
    /**  Set the adUnitId to your AdMob Ad Unit ID - you can obtain this programmatically by visiting the <a href="http://www.google.com/ads/admob/">AdMob website</a>.
                     <p>
                     Example usage:
                     <code>
                     <pre>
                     &lt;com.google.android.gms.ads.AdView
                         android:layout_width="wrap_content"
                         android:layout_height="wrap_content"
                         ads:adUnitId="000000000000000000" 
                         /&gt;
                     </pre>
                     </code>
                     @attr ref com.google.android.gms.R.styleable#AdsAttrs_adUnitId
    */
    public static final int adUnitId=0x7f010002;
    /** <p>The <code>circleCrop</code> attribute specifies whether the
             image being loaded must be cropped in a circular fashion.
             <p>This corresponds to the
             {@link com.google.android.gms.common.images.ImageManager.OnImageLoadedListener#onImageLoaded
             ImageManager.OnImageLoadedListener.onImageLoaded()} callback.

          <p>Must be a boolean value, either "<code>true</code>" or
          "<code>false</code>".
          @attr ref com.google.android.gms.R.styleable#LoadingImageView_circleCrop
        */
    public static final int circleCrop=0x7f010005;
    /** <p>The <code>imageAspectRatio</code> attribute specifies a
            floating point ratio value, used to determine the image aspect ratio
            given the placeholder image. In case the
            <code>imageAspectRatioAdjust</code> is enabled this
            overrides the ratio computed from the placeholder image itself. If no
            placeholder is set height is adjusted to a ratio of 1:1, so
            <code>imageAspectRatio</code> needs to be enabled for this
            attribute to be relevant.
            <p>Note: in case the loaded image's aspect ratio is different
            from one specified by this attribute and
            <code>imageAspectRatioAdjust</code> is enabled the result
            will be rendered with an inaccurate aspect ratio. To have a
            correct aspect ratio, set adjustment for both height and width to
            <code>adjust_height</code> and <code>adjust_width</code>, respectively.
            @attr ref com.google.android.gms.R.styleable#LoadingImageView_imageAspectRatio
        */
    public static final int imageAspectRatio=0x7f010004;
    /** <p>The <code>imageAspectRatioAdjust</code> attribute specifies
            whether or not the aspect ration of the final loaded image
            is adjusted to the specified ratio (<code>imageAspectRatio</code>).
            This either be <code>adjust_height</code>, <code>adjust_width</code>,
            or <code>none</code>.
            @attr ref com.google.android.gms.R.styleable#LoadingImageView_imageAspectRatioAdjust
        */
    public static final int imageAspectRatioAdjust=0x7f010003;
  }
  public static final class drawable {
    public static final int ic_launcher=0x7f020000;
  }
  public static final class id {
    /**  the image aspect ratio adjstment uses placholders image aspect ratio by adjusting height 
         */
    public static final int adjust_height=0x7f060000;
    /**  the image aspect ratio adjstment uses placholders image aspect ratio by adjusting width 
         */
    public static final int adjust_width=0x7f060001;
    /**  the image aspect ratio does not get adjusted to match the placeholders image aspect ratio 
         */
    public static final int none=0x7f060002;
  }
  public static final class integer {
    public static final int google_play_services_version=0x7f050000;
  }
  public static final class string {
    /**  Message to show user when error in play services occurs 
         */
    public static final int accept=0x7f030002;
    public static final int app_name=0x7f030001;
    /**  auth: name to display when requesting access to the facebook APIs 
         */
    public static final int auth_google_play_services_client_facebook_display_name=0x7f030003;
    /**  auth: name to display when requesting access to the google APIs 
         */
    public static final int auth_google_play_services_client_google_display_name=0x7f030004;
    /**  Fallback if no specific error message can be found for the error code 
         */
    public static final int common_google_play_services_unknown_issue=0x7f030000;
    /**  Delegation: Message for requesting permission to create a calendar entry. 
         */
    public static final int create_calendar_message=0x7f030005;
    /**  Delegation: Title for requesting permission to create a calendar entry. 
         */
    public static final int create_calendar_title=0x7f030006;
    /**  Text for decline button in an invitation notification. 
         */
    public static final int decline=0x7f030007;
    /**  Delegation: Message for requesting permission to store a picture. 
         */
    public static final int store_picture_message=0x7f030008;
    /**  Delegation: Title for requesting permission to store a picture. 
         */
    public static final int store_picture_title=0x7f030009;
  }
  public static final class style {
    public static final int AppTheme=0x7f040000;
    /**  Theme used for the accept/decline dialogs.
         */
    public static final int Theme_IAPTheme=0x7f040001;
    /**  Theme used for the accept/decline dialogs.
         */
    public static final int Theme_NoBackground=0x7f040002;
  }
  public static final class styleable {
    /** Attributes that can be used with a AdsAttrs.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #AdsAttrs_adSize com.renridex.activity:adSize}</code></td><td> Set the ad size to one of the pre-defined ad sizes, or define your own custom size by setting the width and height to fixed dimensions.</td></tr>
       <tr><td><code>{@link #AdsAttrs_adSizes com.renridex.activity:adSizes}</code></td><td> Set multiple sizes for refreshable ad requests.</td></tr>
       <tr><td><code>{@link #AdsAttrs_adUnitId com.renridex.activity:adUnitId}</code></td><td> Set the adUnitId to your AdMob Ad Unit ID - you can obtain this programmatically by visiting the <a href="http://www.google.com/ads/admob/">AdMob website</a>.</td></tr>
       </table>
       @see #AdsAttrs_adSize
       @see #AdsAttrs_adSizes
       @see #AdsAttrs_adUnitId
     */
    public static final int[] AdsAttrs = {
      0x7f010000, 0x7f010001, 0x7f010002
    };
    /**
      <p>This symbol is the offset where the {@link com.renridex.activity.R.attr#adSize}
      attribute's value can be found in the {@link #AdsAttrs} array.

      <p>
          Example usage:
          <code>
          <pre>
          &lt;com.google.android.gms.ads.AdView
              android:layout_width="wrap_content"
              android:layout_height="wrap_content"
              ads:adSize="BANNER"
              /&gt;

          &lt;com.google.android.gms.ads.AdView
              android:layout_width="280dp"
              android:layout_height="60dp"
              ads:adSize="300x250" 
              /&gt;
          </pre>
          </code>
          @attr name com.renridex.activity:adSize
     */
    public static final int AdsAttrs_adSize = 0;
    /**
      <p>This symbol is the offset where the {@link com.renridex.activity.R.attr#adSizes}
      attribute's value can be found in the {@link #AdsAttrs} array.

      <p>
          Example usage:
          <code>
          <pre>
          &lt;com.google.android.gms.ads.AdView
              android:layout_width="wrap_content"
              android:layout_height="wrap_content"
              ads:adSizes="SMART_BANNER,BANNER" 
              /&gt;
          </pre>
          </code>
          @attr name com.renridex.activity:adSizes
     */
    public static final int AdsAttrs_adSizes = 1;
    /**
      <p>This symbol is the offset where the {@link com.renridex.activity.R.attr#adUnitId}
      attribute's value can be found in the {@link #AdsAttrs} array.

      <p>
          Example usage:
          <code>
          <pre>
          &lt;com.google.android.gms.ads.AdView
              android:layout_width="wrap_content"
              android:layout_height="wrap_content"
              ads:adUnitId="000000000000000000" 
              /&gt;
          </pre>
          </code>
          @attr name com.renridex.activity:adUnitId
     */
    public static final int AdsAttrs_adUnitId = 2;
    /** Attributes that can be used with a LoadingImageView.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #LoadingImageView_circleCrop com.renridex.activity:circleCrop}</code></td><td> <p>The <code>circleCrop</code> attribute specifies whether the image being loaded must be cropped in a circular fashion.</td></tr>
       <tr><td><code>{@link #LoadingImageView_imageAspectRatio com.renridex.activity:imageAspectRatio}</code></td><td> <p>The <code>imageAspectRatio</code> attribute specifies a floating point ratio value, used to determine the image aspect ratio given the placeholder image.</td></tr>
       <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust com.renridex.activity:imageAspectRatioAdjust}</code></td><td> <p>The <code>imageAspectRatioAdjust</code> attribute specifies whether or not the aspect ration of the final loaded image is adjusted to the specified ratio (<code>imageAspectRatio</code>).</td></tr>
       </table>
       @see #LoadingImageView_circleCrop
       @see #LoadingImageView_imageAspectRatio
       @see #LoadingImageView_imageAspectRatioAdjust
     */
    public static final int[] LoadingImageView = {
      0x7f010003, 0x7f010004, 0x7f010005
    };
    /**
      <p>This symbol is the offset where the {@link com.renridex.activity.R.attr#circleCrop}
      attribute's value can be found in the {@link #LoadingImageView} array.

      <p> <p>The <code>circleCrop</code> attribute specifies whether the
             image being loaded must be cropped in a circular fashion.
             <p>This corresponds to the
             {@link com.google.android.gms.common.images.ImageManager.OnImageLoadedListener#onImageLoaded
             ImageManager.OnImageLoadedListener.onImageLoaded()} callback.

          <p>Must be a boolean value, either "<code>true</code>" or
          "<code>false</code>".
          @attr name com.renridex.activity:circleCrop

     */
    public static final int LoadingImageView_circleCrop = 2;
    /**
      <p>This symbol is the offset where the {@link com.renridex.activity.R.attr#imageAspectRatio}
      attribute's value can be found in the {@link #LoadingImageView} array.

      <p> <p>The <code>imageAspectRatio</code> attribute specifies a
            floating point ratio value, used to determine the image aspect ratio
            given the placeholder image. In case the
            <code>imageAspectRatioAdjust</code> is enabled this
            overrides the ratio computed from the placeholder image itself. If no
            placeholder is set height is adjusted to a ratio of 1:1, so
            <code>imageAspectRatio</code> needs to be enabled for this
            attribute to be relevant.
            <p>Note: in case the loaded image's aspect ratio is different
            from one specified by this attribute and
            <code>imageAspectRatioAdjust</code> is enabled the result
            will be rendered with an inaccurate aspect ratio. To have a
            correct aspect ratio, set adjustment for both height and width to
            <code>adjust_height</code> and <code>adjust_width</code>, respectively.

          @attr name com.renridex.activity:imageAspectRatio

     */
    public static final int LoadingImageView_imageAspectRatio = 1;
    /**
      <p>This symbol is the offset where the {@link com.renridex.activity.R.attr#imageAspectRatioAdjust}
      attribute's value can be found in the {@link #LoadingImageView} array.

      <p> <p>The <code>imageAspectRatioAdjust</code> attribute specifies
            whether or not the aspect ration of the final loaded image
            is adjusted to the specified ratio (<code>imageAspectRatio</code>).
            This either be <code>adjust_height</code>, <code>adjust_width</code>,
            or <code>none</code>.

          @attr name com.renridex.activity:imageAspectRatioAdjust

     */
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
  }
}
