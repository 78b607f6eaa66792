/*
 * Lets the user pick an image for a profile and shows it. The picked file's path is stored in the
 * app's default preferences, keyed by the person's name from the saved basic info. On creation it
 * first opens a full-screen loading dialog while an interstitial ad loads. It then reads the basic
 * info and, if present, shows any image path already stored for that name. Picking requires basic
 * info, because the name is the storage key. The content picker's result arrives in
 * onActivityResult, which resolves a file path with RealPathUtil based on the API level and passes
 * it to savePhoto.
 */
package com.Zalnevan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.Lorvania.Values;
import com.Models.BasicInfoModel;
import com.Models.RealPathUtil;
import com.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("ValidFragment")
public class PhotoFragment extends Fragment {
    private Button takePicBtn ;
    private ImageView showImg;
    private static final int SELECT_PHOTO = 100;
    Dialog MyDialog;
    private SharedPreferences pref;
    private Gson gson;
    Bitmap bmp;
    String path;
    /**
     * Path last stored for name1, or "" when none has been stored.
     */
    String temporypath;
    /**
     * Raw basic-info JSON, or null when it has not been saved. The pick button uses it to decide
     * whether picking is allowed.
     */
    String data;
    private Context ctx;
    private final String prefName;
    /**
     * Person's name from basic info. It is the key for the photo path in the default preferences.
     */
    String name1;
    public PhotoFragment(Context ctx , String pth) {
        this.path=pth;
        this.ctx = ctx;
        // Preferences file named from the profile prefix plus the reference section's resource
        // string; onCreateView opens it as pref.
        prefName = pth + ctx.getResources().getString(R.string.reference_pref);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo,null);
        pref= ctx.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        takePicBtn= view.findViewById(R.id.take_pic_btn);
        showImg = view.findViewById(R.id.show_img);

        // Shows the loading dialog before the rest of setup. The ad listener closes it once the ad
        // closes or fails to load.
        MyCustomAlertDialog();
        gson = new Gson();
        Resources resources = getContext().getResources();
        data = ctx.getSharedPreferences(path + resources.getString(R.string.basic_info_pref),
                Context.MODE_PRIVATE).getString(getContext().getResources().getString(R.string.key_basic_info), null);

            if(data!= null){
                BasicInfoModel model = gson.fromJson(data,BasicInfoModel.class);
                name1=model.getName();

                // Falls back to "" when no path is stored for this name.
                temporypath= PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(name1, "");

                // If opening the file throws an IOException, setimg logs it and leaves the image
                // and button text unchanged.
                setimg(temporypath);


        }

        takePicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                if (data == null) {

                    Toast.makeText(getContext(), "first Add basic_info", Toast.LENGTH_LONG).show();
                }else{

                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.setType("image/*");
                    // Uses request code 0. onActivityResult does not check the request code, so
                    // any successful result that has data is treated as a picked image.
                    startActivityForResult(i, 0);





                }
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick or a null result is ignored, leaving the stored path and the shown
        // image unchanged.
        if (resultCode == Activity.RESULT_OK) {

            if (null != data) {

                String realPath;
                // SDK < API11
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                    realPath = RealPathUtil.getRealPathFromURI_BelowAPI11(ctx, data.getData());

                    // SDK >= 11 && SDK < 19
                else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                    realPath = RealPathUtil.getRealPathFromURI_API11to18(ctx, data.getData());

                    // SDK >= 19 (Android 4.4)
                else
                    realPath = RealPathUtil.getRealPathFromURI_API19(ctx, data.getData());
                // The SDK level and URI path are passed only for logging. realPath is the one
                // decoded and stored.
                savePhoto(Build.VERSION.SDK_INT, data.getData().getPath(), realPath);
            }

        }
    }
    /**
     * The path is stored even if decoding fails. In that case decodeStream yields null and the
     * image view is cleared. Because the key is the name alone, profiles with the same name share
     * one stored photo path.
     */
    private void savePhoto(int sdk, String uriPath, String realPath) {
        Bitmap bitmap = null;
        File imgFile = new  File(realPath);
        Uri uri = Uri.fromFile(imgFile);
        // try-with-resources closes the stream whether or not decoding succeeds.
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(name1,String.valueOf(realPath));
        editor.apply();
        showImg.setImageBitmap(bitmap);

        Log.d("HMKCODE", "Build.VERSION.SDK_INT:"+sdk);
        Log.d("HMKCODE", "URI Path:"+uriPath);
        Log.d("HMKCODE", "Real Path: "+realPath);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * The button is relabelled "change image" only after the stream opens, so a missing file
     * leaves the original label.
     */
    public void setimg(String path){
        File imgFile = new  File(path);
        Uri uri = Uri.fromFile(imgFile);
        Bitmap bitmap1 = null;
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
            bitmap1 = BitmapFactory.decodeStream(in);
            showImg.setImageBitmap(bitmap1);
            takePicBtn.setText("change image");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    //interstitial ad
    public void MyCustomAlertDialog(){
        // Covers the screen with a full-screen dialog showing a progress bar, then loads an
        // interstitial ad using the ad unit id from Values. Once the ad loads, the spinner is
        // hidden and the ad is shown. The dialog is cancelled when the ad closes or fails to load.
        Values v = new Values();

        MyDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyDialog.setContentView(R.layout.customdialog);
        // This resizes the host activity's window, not the dialog's.
        getActivity().getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        MyDialog.show();
        final ProgressBar progressBar1 = MyDialog.findViewById(R.id.progressBar5);
        final InterstitialAd mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(v.admob_intertestial_id);
        AdRequest request = new AdRequest.Builder().build();
        MyDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MyDialog.show();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                progressBar1.setVisibility(View.GONE);
                // The ad is shown on top of the still-open dialog, which stays open until
                // onAdClosed.
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                MyDialog.cancel();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // If loading fails, the dialog closes at once so the user is not left behind the
                // spinner.
                MyDialog.cancel();

            }
        });
        mInterstitialAd.loadAd(request);


    }


}
