/*
 * Connects the video screen's layout to a VideoActivity. The constructor looks up each view by id
 * under a root view and stores most of them in the activity's fields. It also attaches click and
 * touch listeners that forward to the activity's handler methods. Views that carry listeners are
 * also kept in this object's private fields, so unbind can later detach those listeners and drop
 * every reference. The binding must be built after the activity's layout is in place, and unbind
 * may run only once; a second call throws.
 */
package com.example.DDlibs.smarthhomedemo.device.video;

import android.opengl.GLSurfaceView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private VideoActivity target;

  /**
   * Each of these holds a view that received a listener, so unbind can remove it. Some, such as
   * fullScreenView, have no matching activity field and are reachable only through this class.
   */
  private View subtitleView;
  private View controlLayoutView;
  private View horizBackView;
  private View fullScreenView;
  private View loginTopBackView;
  private View ptzAudioViewLayout;
  private View landVoiceLayoutView;
  private View ptzTalkViewLayout;
  private View landMircLayoutView;
  private View rotateView;
  private View ptzTakePhotosView;
  private View landPhotoLayoutView;
  private View ptzTakeVideosView;
  private View landCamreaLayoutView;
  private View controlViewView;
  private View landUpView;
  private View upView;
  private View landDownView;
  private View downView;
  private View landLeftView;
  private View leftView;
  private View landRightView;
  private View rightView;

  /**
   * Uses the window's decor view as the search root, so it finds any view in the activity's
   * content once that content has been set.
   */
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. If an id is missing under source, the ButterKnife helper throws
   * with the quoted description. A layout that drops one of these ids therefore fails the whole
   * binding at construction rather than leaving a null field.
   */
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    // The AsType variant also casts the view. A view of another class under this id fails here,
    // naming the field, rather than later inside the activity.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Reused for every view that needs a listener; each listener block below refers to the lookup
    // just before it.
    View view;
    // This view feeds both an activity field and a click method, as the description string
    // records.
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView' and method 'onViewClicked'");
    target.subTitleView = view;
    subtitleView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners. A
    // second click on any bound view that arrives before the main thread re-enables clicks is
    // dropped, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The mapping goes by id, not by name: right_btn lands in toolbarSubtitle, while
    // toolbar_subtitle went to subTitleView above.
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.scene_view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.playSurface = Utils.findRequiredViewAsType(source, R.id.mysurfaceview, "field 'playSurface'", GLSurfaceView.class);
    target.ptzHoriMirror2 = Utils.findRequiredViewAsType(source, R.id.ptz_hori_mirror, "field 'ptzHoriMirror2'", ImageButton.class);
    target.ptzVertMirror2 = Utils.findRequiredViewAsType(source, R.id.ptz_vert_mirror, "field 'ptzVertMirror2'", ImageButton.class);
    target.videoViewPortrait = Utils.findRequiredViewAsType(source, R.id.vedioview, "field 'videoViewPortrait'", ImageView.class);
    target.videoViewStandard = Utils.findRequiredViewAsType(source, R.id.vedioview_standard, "field 'videoViewStandard'", ImageView.class);
    target.topbg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'topbg'", RelativeLayout.class);
    target.irSwitch = Utils.findRequiredViewAsType(source, R.id.ir_switch, "field 'irSwitch'", ToggleButton.class);
    target.osdView = Utils.findRequiredView(source, R.id.osdlayout, "field 'osdView'");
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", HorizontalScrollView.class);
    target.imageTakeVideo = Utils.findRequiredViewAsType(source, R.id.image_take_video, "field 'imageTakeVideo'", ImageView.class);
    target.landImageTakeVideo = Utils.findRequiredViewAsType(source, R.id.land_camrea_view, "field 'landImageTakeVideo'", ImageView.class);
    target.ptztalk = Utils.findRequiredViewAsType(source, R.id.ptz_talk, "field 'ptztalk'", ImageView.class);
    target.landTalk = Utils.findRequiredViewAsType(source, R.id.land_mirc_view, "field 'landTalk'", ImageView.class);
    target.ptzAudio = Utils.findRequiredViewAsType(source, R.id.ptz_audio, "field 'ptzAudio'", ImageView.class);
    target.landAudio = Utils.findRequiredViewAsType(source, R.id.land_voice_view, "field 'landAudio'", ImageView.class);
    target.control_image = Utils.findRequiredViewAsType(source, R.id.control_image, "field 'control_image'", ImageView.class);
    target.ptzDefaultSet = Utils.findRequiredViewAsType(source, R.id.ptz_default_set, "field 'ptzDefaultSet'", ImageButton.class);
    target.ptzBrightness = Utils.findRequiredViewAsType(source, R.id.ptz_brightness, "field 'ptzBrightness'", ImageButton.class);
    target.ptzContrast = Utils.findRequiredViewAsType(source, R.id.ptz_contrast, "field 'ptzContrast'", ImageButton.class);
    target.ptzResolutoin = Utils.findRequiredViewAsType(source, R.id.ptz_resolution, "field 'ptzResolutoin'", ImageButton.class);
    target.preset = Utils.findRequiredViewAsType(source, R.id.preset, "field 'preset'", ImageButton.class);
    target.lightBtn = Utils.findRequiredViewAsType(source, R.id.light, "field 'lightBtn'", ImageButton.class);
    target.sireBtn = Utils.findRequiredViewAsType(source, R.id.sire, "field 'sireBtn'", ImageButton.class);
    target.ptzHoriTour2 = Utils.findRequiredViewAsType(source, R.id.ptz_hori_tour, "field 'ptzHoriTour2'", ImageButton.class);
    target.ptzVertTour2 = Utils.findRequiredViewAsType(source, R.id.ptz_vert_tour, "field 'ptzVertTour2'", ImageButton.class);
    // The same name serves as both the field and the click method. The field receives the view,
    // and the method runs on each debounced click.
    view = Utils.findRequiredView(source, R.id.control_layout, "field 'controlLayout' and method 'controlLayout'");
    target.controlLayout = view;
    controlLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.controlLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.horiz_back, "field 'horizBack' and method 'horiz_back'");
    target.horizBack = view;
    horizBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.horiz_back();
      }
    });
    // These containers get no listeners, so this class does not keep them; unbind only nulls the
    // activity fields.
    target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.landControl = Utils.findRequiredView(source, R.id.land_control, "field 'landControl'");
    target.surfaceLayout = Utils.findRequiredView(source, R.id.surface_layout, "field 'surfaceLayout'");
    target.landControlLayout = Utils.findRequiredView(source, R.id.land_control_layout, "field 'landControlLayout'");
    target.portControlLayout = Utils.findRequiredView(source, R.id.port_control, "field 'portControlLayout'");
    // From here on, most views are bound only for their click methods. They have no activity field
    // and are held only in this class's private fields.
    view = Utils.findRequiredView(source, R.id.full_screen_view, "method 'full_screen_view'");
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.full_screen_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_top_back, "method 'loginTopBack'");
    loginTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginTopBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_audio_view, "method 'ptzAudioView'");
    ptzAudioViewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ptzAudioView();
      }
    });
    view = Utils.findRequiredView(source, R.id.land_voice_layout, "method 'landVoiceLayout'");
    landVoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.landVoiceLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_talk_view, "method 'ptzTalkView'");
    ptzTalkViewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ptzTalkView();
      }
    });
    view = Utils.findRequiredView(source, R.id.land_mirc_layout, "method 'landMircLayout'");
    landMircLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.landMircLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.rotate, "method 'rotate'");
    rotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rotate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_take_photos, "method 'ptzTakePhotos'");
    ptzTakePhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ptzTakePhotos();
      }
    });
    view = Utils.findRequiredView(source, R.id.land_photo_layout, "method 'landPhotoLayout'");
    landPhotoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.landPhotoLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_take_videos, "method 'ptzTakeVideos'");
    ptzTakeVideosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ptzTakeVideos();
      }
    });
    view = Utils.findRequiredView(source, R.id.land_camrea_layout, "method 'landCamreaLayout'");
    landCamreaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.landCamreaLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.control_view, "method 'controlView'");
    controlViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.controlView();
      }
    });
    // Each direction button gets two listeners. Clicks go to a method such as landUp, and raw
    // touch events go to a touch method whose return value decides whether the event is consumed.
    view = Utils.findRequiredView(source, R.id.land_up, "method 'landUp' and method 'upTouch1'");
    landUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.landUp();
      }
    });
    // Android calls this listener before the view's own touch handling. If upTouch1 returns true,
    // the press is consumed and the click listener above does not fire for it, so which handler
    // runs depends on the activity's return value.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.upTouch1(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.up, "method 'up' and method 'upTouch'");
    upView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.up();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.upTouch(v, event);
      }
    });
    // Same two-listener pattern as the up buttons. Down, left and right each have a land_ view and
    // a plain view, each with its own click and touch handlers.
    view = Utils.findRequiredView(source, R.id.land_down, "method 'landDown' and method 'downTouch1'");
    landDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.landDown();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.downTouch1(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.down, "method 'down' and method 'downTouch'");
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.down();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.downTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "method 'left' and method 'leftTouch'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.leftTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_left, "method 'landLeft' and method 'leftTouch1'");
    landLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.landLeft();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.leftTouch1(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "method 'right' and method 'rightTouch'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.right();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.rightTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_right, "method 'landRight' and method 'rightTouch1'");
    landRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.landRight();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.rightTouch1(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first. The binding is then marked as released
    // even if a later step throws.
    VideoActivity target = this.target;
    // A second call finds target null and throws, instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's view references. Views bound only for methods have
    // no field here and are handled below.
    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.homeBack = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.playSurface = null;
    target.ptzHoriMirror2 = null;
    target.ptzVertMirror2 = null;
    target.videoViewPortrait = null;
    target.videoViewStandard = null;
    target.topbg = null;
    target.irSwitch = null;
    target.osdView = null;
    target.bottomView = null;
    target.imageTakeVideo = null;
    target.landImageTakeVideo = null;
    target.ptztalk = null;
    target.landTalk = null;
    target.ptzAudio = null;
    target.landAudio = null;
    target.control_image = null;
    target.ptzDefaultSet = null;
    target.ptzBrightness = null;
    target.ptzContrast = null;
    target.ptzResolutoin = null;
    target.preset = null;
    target.lightBtn = null;
    target.sireBtn = null;
    target.ptzHoriTour2 = null;
    target.ptzVertTour2 = null;
    target.controlLayout = null;
    target.horizBack = null;
    target.topLayout = null;
    target.landControl = null;
    target.surfaceLayout = null;
    target.landControlLayout = null;
    target.portControlLayout = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures the activity. A view that outlives the activity would otherwise keep the activity
    // reachable.
    subtitleView.setOnClickListener(null);
    subtitleView = null;
    controlLayoutView.setOnClickListener(null);
    controlLayoutView = null;
    horizBackView.setOnClickListener(null);
    horizBackView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    loginTopBackView.setOnClickListener(null);
    loginTopBackView = null;
    ptzAudioViewLayout.setOnClickListener(null);
    ptzAudioViewLayout = null;
    landVoiceLayoutView.setOnClickListener(null);
    landVoiceLayoutView = null;
    ptzTalkViewLayout.setOnClickListener(null);
    ptzTalkViewLayout = null;
    landMircLayoutView.setOnClickListener(null);
    landMircLayoutView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
    ptzTakePhotosView.setOnClickListener(null);
    ptzTakePhotosView = null;
    landPhotoLayoutView.setOnClickListener(null);
    landPhotoLayoutView = null;
    ptzTakeVideosView.setOnClickListener(null);
    ptzTakeVideosView = null;
    landCamreaLayoutView.setOnClickListener(null);
    landCamreaLayoutView = null;
    controlViewView.setOnClickListener(null);
    controlViewView = null;
    // Direction buttons carry both click and touch listeners, so both are cleared before the
    // reference is dropped.
    landUpView.setOnClickListener(null);
    landUpView.setOnTouchListener(null);
    landUpView = null;
    upView.setOnClickListener(null);
    upView.setOnTouchListener(null);
    upView = null;
    landDownView.setOnClickListener(null);
    landDownView.setOnTouchListener(null);
    landDownView = null;
    downView.setOnClickListener(null);
    downView.setOnTouchListener(null);
    downView = null;
    leftView.setOnClickListener(null);
    leftView.setOnTouchListener(null);
    leftView = null;
    landLeftView.setOnClickListener(null);
    landLeftView.setOnTouchListener(null);
    landLeftView = null;
    rightView.setOnClickListener(null);
    rightView.setOnTouchListener(null);
    rightView = null;
    landRightView.setOnClickListener(null);
    landRightView.setOnTouchListener(null);
    landRightView = null;
  }
}
