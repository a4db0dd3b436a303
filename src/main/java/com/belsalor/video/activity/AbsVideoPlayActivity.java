/*
 * Base activity that offers a comment-input dialog. Face buttons append their text to the input,
 * and send posts the trimmed text through VideoHttpUtil.setComment. On success the dialog closes
 * and a VideoCommentEvent carrying the server's new comment count goes out on the default
 * EventBus; any other reply toasts the server's msg.
 */
package com.belsalor.video.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belsalor.common.http.HttpCallback;
import com.belsalor.common.utils.ToastUtil;
import com.belsalor.video.R;
import com.belsalor.video.event.VideoCommentEvent;
import com.belsalor.video.http.VideoHttpUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class AbsVideoPlayActivity extends Activity {
    public void openCommentInputWindow(boolean haveFace, String videoId, String videoUid, String commentId) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_comment_input);
        EditText input = dialog.findViewById(R.id.input);
        ViewGroup faces = dialog.findViewById(R.id.faces);
        faces.setVisibility(haveFace ? View.VISIBLE : View.GONE);
        for (int i = 0; i < faces.getChildCount(); i++) {
            // Every child of faces must be a TextView, since the click casts to one; its text is
            // appended to the end of the input.
            faces.getChildAt(i).setOnClickListener(v -> input.append(((TextView) v).getText()));
        }
        dialog.findViewById(R.id.btn_send).setOnClickListener(v -> {
            String content = input.getText().toString().trim();
            if (content.isEmpty()) {
                ToastUtil.show(R.string.comment_empty);
                return;
            }
            VideoHttpUtil.setComment(videoUid, videoId, content, commentId, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // info[0] is parsed as a JSON object and its commentNum string is read. A
                    // failed request arrives here as code -1 and toasts its exception name.
                    if (code == 0 && info.length > 0) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new VideoCommentEvent(videoId, JSON.parseObject(info[0]).getString("commentNum")));
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            });
        });
        dialog.show();
    }
}
