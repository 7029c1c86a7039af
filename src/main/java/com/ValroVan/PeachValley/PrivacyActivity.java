/*
 * Gates the first launch behind a privacy and user agreement dialog before starting the Unity
 * activity. A boolean in the "base" preferences, defaulting to true, marks whether consent is
 * still needed; accepting clears it and launches CustomActivity, while rejecting kills the
 * process. On later launches the dialog is skipped and CustomActivity starts at once.
 */
package com.ValroVan.PeachValley;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.TextView;

public class PrivacyActivity extends Activity {

    Boolean isFirstStart=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the window gets any content, so this runs
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        SharedPreferences base=getSharedPreferences("base" ,MODE_PRIVATE);
        isFirstStart=base.getBoolean("isFirstStart",true);

        if(isFirstStart){
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setTitle("用户协议与隐私政策提示");
            builder.setMessage(Html.fromHtml("亲爱的用户，感谢您体验本游戏。为了给您提供更优质的游戏体验，我们将会使用您的个人信息，并按法律法规要求，采取严格的安全保护措施，保护您的个人隐私。在此，我们郑重提醒您：<br>" +
                    "请您在使用游戏前，务必仔细阅读、充分理解<a href=\"https://game-portal.example/userAgreement.html\">《星河游戏使用许可及用户协议》</a>和" +
                    "<a href=\"https://game-portal.example/privacyPolicy.html\">《星河游戏用户隐私政策》</a>特别是其中的加粗条款，当您点击同意并进入时，即表示您已理解并同意该条款内容，该条款将对您产生法律约束力。如您不同意，将无法进入游戏。<br>" +
                    "2.本游戏内嵌了第三方SDK，用于提供和优化我们的服务。这些第三方SDK在配合我们向您提供更全面的服务时，可能会收集您的个人信息。具体第三方SDK及信息收集内容请详见《隐私政策》附件一部分。<br>" +

                    "3.我们尊重您的选择权，您可随时访问、更正、删除您的个人信息或获取您的个人信息副本，我们也在隐私政策中为您提供注销账户和更正信息渠道。<br>" +
                    "请您知悉，为保障App的安全稳定运行及正常数据统计，在您同意APP隐私政策后，我们将进行集成的初始化工作，我们会收集并记录您的设备信息，包括SIM卡信息、Android ID、IP、MEID、SD卡数据、OAID、IMEI、传感器、MAC地址。<br>")
                    );
            // Not cancelable, so back presses and outside taps cannot dismiss it; the user must
            // pick one of the two buttons.
            builder.setCancelable(false);

            builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            builder.setPositiveButton("接受", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferences.Editor editor =base.edit();
                    editor.putBoolean("isFirstStart",false);
                    // commit writes synchronously, so the flag is saved before this activity
                    // finishes; if the write fails the flag stays true and the dialog shows again
                    // next launch.
                    editor.commit();
                    startUnity();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
            // The message view exists only after show(); setting LinkMovementMethod makes the
            // agreement links produced by Html.fromHtml clickable.
            TextView msgTxt = dialog.findViewById(android.R.id.message);
            msgTxt.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else{
            //表示isFirstStart为false，代表非初次启动
            startUnity();
        }
    }

    protected void startUnity() {
        startActivity(new Intent(this , CustomActivity.class));
        // Finishing removes this activity so backing out of the game does not return to it.
        finish();
    }
}
