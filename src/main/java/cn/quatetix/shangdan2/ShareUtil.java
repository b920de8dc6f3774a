/*
 * Builds one plain-text share from content, url and imageUrl and hands it to the system chooser,
 * with title as the subject. When needPhoto is set, share() first calls the subclass's takePhoto()
 * and then goes straight on to build and send the text.
 */
package cn.quatetix.shangdan2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 分享: 用系统的分享面板发出标题、文字和链接。needPhoto 为 true 时先调 takePhoto() 让子类备好图片。
 */
public abstract class ShareUtil {

    protected final Activity activity;
    protected final String title;
    protected final String content;
    protected final String url;
    protected final String imageUrl;
    protected final boolean needPhoto;

    public ShareUtil(Activity activity, String title, String content, String url, String imageUrl, boolean needPhoto) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        this.needPhoto = needPhoto;
    }

    /**
     * 分享前需要拍照时由 share() 调用
     */
    public abstract void takePhoto();

    public void share() {
        if (needPhoto) {
            takePhoto();
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(content)) {
            text.append(content);
        }
        if (!TextUtils.isEmpty(url)) {
            // The newline goes in only when content was already appended: content "A" and url "B"
            // give "A\nB", while an empty content gives just "B".
            text.append(text.length() > 0 ? "\n" : "").append(url);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // Unlike url, imageUrl always gets a leading newline, even when nothing came before
            // it.
            text.append("\n").append(imageUrl);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // The chooser lets the user pick a target app each time, titled with the given label.
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
