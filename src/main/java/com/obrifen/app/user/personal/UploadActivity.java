/*
 * Builds the screen where a user enters a title, tags and a description, picks a cover image and a
 * video, and publishes them. start() passes a request type, and init() uses it to choose which
 * fields stay visible and what the head's right button says. That button checks the inputs,
 * uploads the cover and video paths through ImageUploadHelper, then calls
 * ApiFactory.getVideoCreate with the returned URLs. The cover path arrives through
 * onActivityResult, the video path through the picture selector callback in startVideo(), and the
 * category and product ids through EventBus events handled by onMeesage. Registration with
 * EventBus spans onCreate to onDestroy.
 */
package com.obrifen.app.user.personal;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.base.view.SquareImageView;
import cn.evmerix.data.data.bean.user.VideoList;
import cn.evmerix.view.combinedView.optionView.OptionViewImpl;
import cn.garsatia.ucrop.entity.LocalMedia;

import com.ApiFactory;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.obrifen.app.R;
import com.obrifen.app.helper.ImageUploadHelper;
import com.calririo.beautylive.BeautyLiveApplication;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.main.photo.CameraUtils;
import com.calririo.beautylive.presentation.ui.main.photo.CropPhotoUtils;
import com.calririo.beautylive.util.Event.EventClassification;
import com.calririo.beautylive.util.Event.EventProduct;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class UploadActivity extends BaseHeadActivity {
    /**
     * Request-type values that init() reads back from the REQUEST_TYPE extra; SHOW, VIDEO and IMG
     * each pick a layout, and any other value takes the default branch.
     */
    public static final int IMG = 0x36E;
    public static final int VIDEO = 0x22C;
    public static final int SHOW = 0x47;
    private static final int ALBUM_REQUEST_CODE = 0x65;
    private static final int VIDEO_REQUEST_CODE = 0x64;
    @BindView(R.id.edit_title)
    TextInputEditText mEditTitle;
    @BindView(R.id.title_counter)
    TextView mTitleCounter;
    @BindView(R.id.edit_remark)
    TextInputEditText mEditRemark;
    @BindView(R.id.remark_counter)
    TextView mRemarkCounter;
    @BindView(R.id.edit_content)
    TextInputEditText mEditContent;
    @BindView(R.id.content_counter)
    TextView mContentCounter;
    @BindView(R.id.img)
    SquareImageView mImg;
    @BindView(R.id.video)
    SquareImageView mVideo;
    @BindView(R.id.add_product)
    OptionViewImpl mAddProduct;
    @BindView(R.id.add_classify)
    OptionViewImpl mAddClassify;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.rl_remark)
    RelativeLayout mRlRemark;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    /**
     * Category and product ids taken from EventBus events; both stay null until the matching event
     * arrives and are passed to getVideoCreate either way.
     */
    String video_category;
    String goods_id;
    /**
     * Reused upload list, cleared and refilled on each publish so index 0 is the cover and index 1
     * is the video, the order onSuccess relies on when it reads key.get(0) and key.get(1).
     */
    List<String> paths = new ArrayList<>();
    /**
     * Local file paths of the chosen cover and video; publish stops with a toast while either is
     * null or empty.
     */
    private String mImgUrl;
    private String mVideoUrl;

    /**
     * Glide-backed loader that the image selector config uses to draw thumbnails.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    /**
     * Selector setup for one image with a camera entry and a required 1:1 crop scaled to 600 by
     * 600; it is built from the application context and the Glide loader above.
     */
    ImgSelConfig config = new ImgSelConfig.Builder(
            BeautyLiveApplication.getContextInstance(), loader)
            .multiSelect(false)
            .btnBgColor(-1)
            .btnTextColor(Color.parseColor("#010101"))
            .statusBarColor(Color.parseColor("#010101"))
            .backResId(R.drawable.ic_arrow_left_return_gray)
            .title("图片")
            .titleColor(Color.parseColor("#010101"))
            .titleBgColor(-1)
            .cropSize(1, 1, 600, 600)
            .needCrop(true)
            .needCamera(true)
            .maxNum(1)
            .build();

    /**
     * Handed to the picture selector in startVideo as its current selection list.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();

    /**
     * Launches this screen without expecting a result; request_type should be SHOW, VIDEO or IMG,
     * since init() reads it back under the same REQUEST_TYPE key.
     */
    public static void start(Context context, int request_type) {
        Intent starter = new Intent(context, UploadActivity.class);
        starter.putExtra("REQUEST_TYPE", request_type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_upload);
        // Paired with unregister in onDestroy so both onMeesage handlers receive category and
        // product events while the screen exists.
        EventBus.getDefault().register(this);
        // Binding must run before init and initListener, which touch the bound view fields; before
        // this call those fields are null.
        ButterKnife.bind(this);
        init();
        initListener();
    }

    private void init() {

        // A missing extra gives -1 and takes the default branch, which hides the product and
        // classify pickers and never calls initHead, so the cancel and publish buttons set there
        // are not added.
        switch (getIntent().getIntExtra("REQUEST_TYPE", -1)) {
            // SHOW hides the classify picker, the video tile and the description field with its
            // counter.
            case SHOW:
                initHead("开始直播");
                mAddClassify.setVisibility(View.GONE);
                mVideo.setVisibility(View.GONE);

                mEditContent.setVisibility(View.GONE);
                mContentCounter.setVisibility(View.GONE);
                break;
            case VIDEO:
                initHead("发表");
                break;
            // IMG keeps the description but hides the product picker, the video tile and the tags
            // row.
            case IMG:
                initHead("发表");
                mAddProduct.setVisibility(View.GONE);
                mVideo.setVisibility(View.GONE);
                mRlRemark.setVisibility(View.GONE);
                break;
            default:
                mAddProduct.setVisibility(View.GONE);
                mAddClassify.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Adds a cancel button that finishes the activity and a right button with the given text that
     * runs publish: fields are checked in the order title, tags, description, cover, video, and
     * the first empty one shows a toast and stops the flow.
     */
    private void initHead(String rightButtonText) {
        getBaseHeadView().showBackButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBaseHeadView().showHeadRightButton(rightButtonText, "#c24bff", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String content = mEditContent.getText().toString();
                final String title = mEditTitle.getText().toString();
                final String tags = mEditRemark.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastHelper.ShowToast("请输入标题", getApplication());
                } else if (TextUtils.isEmpty(tags)) {
                    ToastHelper.ShowToast("请输入标签", getApplication());
                } else if (TextUtils.isEmpty(content)) {
                    ToastHelper.ShowToast("请输入描述", getApplication());
                }else if (TextUtils.isEmpty(mImgUrl)) {
                    ToastHelper.ShowToast("请选择封面", getApplication());
                }else if (TextUtils.isEmpty(mVideoUrl)) {
                    ToastHelper.ShowToast("请选择视频", getApplication());
                } else {
                    // Reached only when all five inputs are non-empty.
                    Log.i("test", "发表 mImgUrl:" + mImgUrl+" mVideoUrl:"+mVideoUrl);
                    paths.clear();
                    paths.add(mImgUrl);
                    paths.add(mVideoUrl);

                        // Uploads both local files; the listener callbacks drive the progress
                        // dialog, and the success, fail and cancel paths each dismiss it.
                        ImageUploadHelper imageUploadHelper = new ImageUploadHelper();
                        imageUploadHelper.attemptUpload(paths, new ImageUploadHelper.Listener() {

                            @Override
                            public void onSuccess(final List<String> key, String domain) {
                                for (int i = 0; i < key.size(); i++) {
                                    Log.d("onSuccess ", "" + key.get(i));
                                }

                                // Cover key is read at index 0 and video key at index 1, matching
                                // the order paths was filled in; each URL is the domain, a slash
                                // and the key, so domain d and key k give d/k.
                                String ImgURL = domain + "/" + key.get(0);
                                String VideoURL = domain + "/" + key.get(1);
                                LocalDataManager localDataManager = LocalDataManager.getInstance();
                                final String uid = localDataManager.getLoginInfo().getUserId();
                                // Creates the post from the uploaded URLs and the text fields. The
                                // activity finishes only on completion; on error it stays open
                                // with its inputs, so publish can be pressed again.
                                ApiFactory.getVideoCreate(content, VideoURL, video_category, uid, title, tags, goods_id, ImgURL).subscribe(new Subscriber<VideoList>() {
                                    @Override
                                    public void onCompleted() {
                                        Log.d("=====", "onCompleted");
                                        dismissProgressDialog();
                                        ToastHelper.ShowToast("上传完毕", getApplication());
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.d("=====", "" + e.getLocalizedMessage());
                                        ToastHelper.ShowToast("未知错误", getApplication());
                                        dismissProgressDialog();
                                    }

                                    @Override
                                    public void onNext(VideoList experienceList) {
                                    }

                                    @Override
                                    public void onStart() {
                                        // onStart runs on subscribe, before any emission, so the
                                        // dialog shows as soon as the request begins.
                                        super.onStart();
                                        showProgressDialog("更新信息中");
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(String urls) {
                                Log.d("onSuccess ", "" + urls);
                            }

                            @Override
                            public void onProgress(double progress) {
                                // Progress is a fraction: 0.375 gives (int) 37.5 = 37 and the text
                                // ends in 37%. The percent sign is appended after formatting,
                                // where a bare % inside the format string would be read as a
                                // conversion.
                                showProgressDialog(String.format("正在上传：%d", (int) (100 * progress)) + "%");
                                Log.d("====", "" + progress);
                            }

                            @Override
                            public void onFail(String info) {
                                // Failure keeps every input and both local paths, so another
                                // publish retries the whole upload.
                                ToastHelper.ShowToast("上传失败", getApplication());
                                dismissProgressDialog();
                            }

                            @Override
                            public void onCancel() {
                                dismissProgressDialog();
                            }
                        });
                    }

            }
        });
    }


    /**
     * Each field refreshes its counter after every edit; title and tags count against 40
     * characters, the description against 100.
     */
    private void initListener() {
        mEditTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCounter(mEditTitle.getText().toString().length(), 40, mTitleCounter);
            }
        });

        mEditRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCounter(mEditRemark.getText().toString().length(), 40, mRemarkCounter);
            }
        });

        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCounter(mEditContent.getText().toString().length(), 100, mContentCounter);
            }
        });
    }

    /**
     * Writes length/max, so 12 and 40 give "12/40". Past the max the text is left as it was, so
     * the counter keeps the last in-range value.
     */
    private void updateCounter(int length, int maxLength, TextView mCounterView) {

        if (length <= maxLength) {
            mCounterView.setText(String.valueOf(length) + "/" + maxLength);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result skips the switch but still reaches the super call below.
        if (resultCode == RESULT_OK)
            switch (requestCode) {

                // Code 2 carries the cropped cover image read through CropPhotoUtils; it sets
                // mImgUrl and shows the image on the cover tile.
                case 2:
                    if (data != null) {
                        // 裁剪后的封面图，去掉 "file://" 前缀得到本地路径
                        Uri uri = CropPhotoUtils.readCropImage(data);
                        mImgUrl = uri.toString().substring(7);
                        Glide.with(this).load(uri).into(mImg);
                    }
                    break;
                // Resolves the returned Uri to a file path through the MediaStore DATA column and
                // loads it into the video tile.
                case VIDEO_REQUEST_CODE:
                    // 获取视频路径
                    Uri selectedVideo = data.getData();
                    String[] filePathColumn = {MediaStore.Video.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedVideo,
                            filePathColumn, null, null, null);
                    // A null or empty cursor ends the branch, closing the cursor first when one
                    // exists.
                    if (cursor == null || !cursor.moveToFirst()) {
                        if (cursor != null) cursor.close();
                        break;
                    }
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String videoPath = cursor.getString(columnIndex);
                    cursor.close();
                    Glide.with(this).load(videoPath).into(mVideo);
                    break;
                // 200 is the request code the cover tile passes to CameraUtils.getLocalImage; the
                // picked image is handed to CropPhotoUtils.readLocalImage.
                case 200:
                    if (data != null) {
                        CropPhotoUtils.readLocalImage(this, data);
                    }

        }
        // Runs for every result so the base class still handles it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routes taps on the four bound views: the cover goes through CameraUtils with request code
     * 200, the video through startVideo, and the product and classify rows open AddActivity with
     * different values.
     */
    @OnClick({R.id.img, R.id.video, R.id.add_product, R.id.add_classify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img:
                CameraUtils.getLocalImage(this, 200);
                break;
            case R.id.video:
                startVideo();
                break;
            case R.id.add_product:
                AddActivity.start(this, 338);
                break;
            case R.id.add_classify:
                AddActivity.start(this, 374);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this EventBus would keep a reference to the destroyed activity and keep calling
        // its handlers.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Stores the chosen category id for publish and shows its title on the classify row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeesage(final EventClassification event) {

        video_category = event.data.id;
        mAddClassify.setLeftText(event.getTitle());
        Log.d("=====", event.getTitle());

    }

    /**
     * Same handling for the product; EventBus picks between the two onMeesage overloads by the
     * event's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeesage(final EventProduct event) {

        goods_id = event.data.id;
        mAddProduct.setLeftText(event.getTitle());
        Log.d("=====", event.getTitle());

    }

    /**
     * Configures the picture selector for a single item with camera, preview, video preview and a
     * 20-second recording limit, then opens it; the callback stores the chosen path and shows its
     * thumbnail.
     */
    private void startVideo() {

        FunctionConfig config = new FunctionConfig();
        int type = 2;
        int copyMode = 0;
        boolean isCompress = true;
        boolean isEnablePixelCompress = true;
        boolean isEnableQualityCompress = true;
        boolean isCamera = true;
        boolean isPreview = true;
        boolean isCrop = true;
        int aspect_ratio_x = 0, aspect_ratio_y = 0;
        boolean checkNumMode = false;
        int compressQuality = 100;
        int compressFlag = 1;

        int maxSelectNum = 1;
        int selectMode = 1;

        config.setType(type);
        config.setCopyMode(copyMode);
        config.setCompress(isCompress);
        config.setEnablePixelCompress(isEnablePixelCompress);
        config.setEnableQualityCompress(isEnableQualityCompress);
        config.setMaxSelectNum(maxSelectNum);
        config.setSelectMode(selectMode);
        config.setShowCamera(isCamera);
        config.setEnablePreview(isPreview);
        config.setEnableCrop(isCrop);
        config.setPreviewVideo(true);
        config.setRecordVideoDefinition(1);
        config.setRecordVideoSecond(20);
        config.setCropW(aspect_ratio_x);
        config.setCropH(aspect_ratio_y);
        config.setCheckNumMode(checkNumMode);
        config.setCompressQuality(compressQuality);
        config.setImageSpanCount(4);
        // The shared selectMedia list is passed as the current selection.
        config.setSelectMedia(selectMedia);
        config.setCompressFlag(compressFlag);
        config.setCompressW(0);
        config.setCompressH(0);

        // 先初始化参数配置，然后打开图片选择器
        PictureConfig.init(config);
        PictureConfig.getPictureConfig().openPhoto(this, new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<LocalMedia> resultList) {
                // 选中的视频地址都在 resultList 里
                if (resultList.size() != 0) {
                    Log.d("====", "" + resultList.get(0).getPath());
                    // Leaves the last path in mVideoUrl; with maxSelectNum 1 there is a single
                    // item, so it matches the thumbnail loaded from index 0.
                    for (LocalMedia localMedia : resultList) {
                        mVideoUrl = localMedia.getPath();
                    }
                    Glide.with(UploadActivity.this).load(resultList.get(0).getPath()).into(mVideo);
                }
            }
        });
    }
}
