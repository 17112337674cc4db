/*
 * A test screen with three text inputs that builds an AuthorDetailBean from the typed content ID
 * and name, plus the UID in one handler, and opens one of four activities with that bean. onCreate
 * inflates the layout and binds the fields first. Each handler then reads the fields and checks
 * the required input. If the input is there, it starts the target activity with the bean as a
 * Serializable extra under "authorDetail"; if not, it shows a short toast asking for the missing
 * input. The name is copied as typed and is never checked.
 */
package cn.elnefen.mcbplus.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.ui.info.InfomationActivity;
import cn.elnefen.mcbplus.ui.info.VoteActivity;
import cn.elnefen.mcbplus.ui.tryout.TryoutActivity;
import cn.elnefen.mcbplus.ui.write.WritingActivity;
import cn.elnefen.mcbplus.util.ObjectUtils;

public class PreviewActivity extends AppCompatActivity {

    @Bind(R.id.contentID)
    EditText id;

    @Bind(R.id.name)
    EditText name;

    @Bind(R.id.uid)
    EditText uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_preview_layout);
        // This must follow setContentView, because binding looks the three ids up in the inflated
        // layout and would not find them before it.
        ButterKnife.bind(this);
    }

    public void onProbation(View v){
        // this.id is required here because the local String id shadows the EditText field of the
        // same name.
        String id = this.id.getText().toString();
        String name = this.name.getText().toString();
        // Only the content ID gates the launch; an empty name still goes through as an empty
        // string.
        if (!ObjectUtils.isEmptyDeep(id)) {
            Intent intent = new Intent(this, TryoutActivity.class);
            Bundle bundle = new Bundle();
            AuthorDetailBean authorDetail = new AuthorDetailBean();
            authorDetail.setBlogid(id);
            authorDetail.setUsername(name);
            // The receiving activity has to read the bean back under this same key.
            bundle.putSerializable("authorDetail", authorDetail);
            intent.putExtras(bundle);
            startActivity(intent);
        }else{
            Toast.makeText(this, "必须输入内容ID", Toast.LENGTH_SHORT).show();
        }
    }

    public void onSubmission(View v){
        String id = this.id.getText().toString();
        String name = this.name.getText().toString();
        if (!ObjectUtils.isEmptyDeep(id)) {
            Intent intent = new Intent(this, WritingActivity.class);
            Bundle bundle = new Bundle();
            AuthorDetailBean authorDetail = new AuthorDetailBean();
            authorDetail.setBlogid(id);
            authorDetail.setUsername(name);
            bundle.putSerializable("authorDetail", authorDetail);
            intent.putExtras(bundle);
            startActivity(intent);
        }else{
            Toast.makeText(this, "必须输入内容ID", Toast.LENGTH_SHORT).show();
        }
    }

    public void onBlog(View v){
        String id = this.id.getText().toString();
        String name = this.name.getText().toString();
        String uid = this.uid.getText().toString();
        // Unlike the other handlers, this one needs both the content ID and the UID to be
        // non-empty, and it also copies the UID into the bean.
        if (!ObjectUtils.isEmptyDeep(id) && !ObjectUtils.isEmptyDeep(uid)) {
            Intent intent = new Intent(this, InfomationActivity.class);
            Bundle bundle = new Bundle();
            AuthorDetailBean authorDetail = new AuthorDetailBean();
            authorDetail.setBlogid(id);
            authorDetail.setUid(uid);
            authorDetail.setUsername(name);
            bundle.putSerializable("authorDetail", authorDetail);
            intent.putExtras(bundle);
            startActivity(intent);
        }else{
            Toast.makeText(this, "必须输入内容ID和UID", Toast.LENGTH_SHORT).show();
        }
    }

    public void onVote(View v){
        String id = this.id.getText().toString();
        String name = this.name.getText().toString();
        if (!ObjectUtils.isEmptyDeep(id)) {
            Intent intent = new Intent(this, VoteActivity.class);
            Bundle bundle = new Bundle();
            AuthorDetailBean authorDetail = new AuthorDetailBean();
            authorDetail.setBlogid(id);
            authorDetail.setUsername(name);
            bundle.putSerializable("authorDetail", authorDetail);
            intent.putExtras(bundle);
            startActivity(intent);
        }else{
            Toast.makeText(this, "必须输入内容ID", Toast.LENGTH_SHORT).show();
        }
    }
}
