/*
 * Opens the single link from the pdfLink extra, either as an image or as a PDF. Image links are
 * downloaded through the app's service interface and decoded into a zoomable PhotoView. PDF links
 * are loaded in a WebView through the Google Docs viewer. A progress dialog shown at start is
 * closed by whichever load callback finishes. After a PDF page finishes loading,
 * addSubjectWorksheets reports the pageNum and publishId extras with the user's guid to the
 * server.
 */
package com.telvotec.doktor.ui.library.book;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.telvotec.doktor.R;
import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.response.GeneralResponse;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.HashMap;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LectureWebviewPdfActivity extends BaseActivity {

    @BindView(R.id.pv_image_work_viewer)
    PhotoView pvImageWorkViewer;
    @BindView(R.id.wb_pdf_viewer)
    WebView wbPdfViewer;
    Integer pageNum;
    Integer publishId;

    boolean pdfLink;
    boolean pictureLink;

    @Override
    protected int getLayout() {
        return R.layout.activity_pdf_work_sheet_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressDialogHelper.showCircularProgressDialog(this);
        headerControl("Konu Anlatımı", null, HeaderType.WITH_BACK_BTN);
        String pdfLink = getIntent().getStringExtra("pdfLink");
        // find() looks for the pattern anywhere in the link, and '.' in a regular expression
        // matches any character. So a link like 'x.pdf?dl=1' sets pdfLink.
        this.pdfLink = Pattern.compile(".pdf").matcher(pdfLink).find();
        this.pictureLink = Pattern.compile(".png|.jpg|.jpeg|.bmp").matcher(pdfLink).find();
        // Images take precedence: a link such as 'a.pdf.png' matches both patterns and is shown as
        // an image.
        if (pictureLink) {
            imageLoad(pdfLink);
        }
        else if (this.pdfLink){
            pdfLoad(pdfLink);
        }
        else {
            // Neither kind of link: nothing loads, so no callback would close the dialog.
            ProgressDialogHelper.dismiss();
        }
    }

    public void pdfLoad(String pdfLink) {
        // These settings apply to the viewer page: JavaScript on, the page scaled to fit the
        // screen width, and pinch zoom with built-in controls.
        wbPdfViewer.getSettings().setJavaScriptEnabled(true);
        wbPdfViewer.getSettings().setLoadWithOverviewMode(true);
        wbPdfViewer.getSettings().setUseWideViewPort(true);
        wbPdfViewer.getSettings().setBuiltInZoomControls(true);
        wbPdfViewer.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A load that finishes more than once also reports the worksheet more than once,
                // because each call below sends a request.
                wbPdfViewer.setVisibility(View.VISIBLE);
                if (!isFinishing()) {
                    ProgressDialogHelper.dismiss();
                }
                addSubjectWorksheets();

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!isFinishing()) {
                    ProgressDialogHelper.dismiss();
                }
                Toast.makeText(LectureWebviewPdfActivity.this, "Bir hata oluştu lütfen tekrar dene", Toast.LENGTH_SHORT).show();
            }
        });
        // The app never fetches the PDF itself. The viewer service fetches the link given in its
        // url parameter and renders it as a page; the link is encoded so its own query stays in it.
        wbPdfViewer.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(pdfLink, ":/"));
    }

    public void imageLoad(String pdfLink) {
        // Retrofit delivers these callbacks on the main thread, so views and toasts are touched
        // directly.
        TelvotecApp.getInstance().getServiceInterface().fileDownload(pdfLink).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The whole body stream is decoded in one pass. If the bytes are not a
                    // decodable image, decodeStream returns null.
                    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    pvImageWorkViewer.setImageBitmap(bitmap);
                    pvImageWorkViewer.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getApplicationContext(), "Sunucu Hatası", Toast.LENGTH_SHORT).show();
                }

                // The dialog is closed after both the success and the error branch.
                if (!isFinishing()) {
                    ProgressDialogHelper.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(getApplicationContext(),
                        t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                if (!isFinishing()) {
                    ProgressDialogHelper.dismiss();
                }
            }
        });
    }

    /**
     * Missing pageNum or publishId extras default to 0 and are still sent. The server's answer
     * only leads to a dismiss call, and neither success nor failure changes the screen.
     */
    private void addSubjectWorksheets() {
        pageNum = getIntent().getIntExtra("pageNum", 0);
        publishId = getIntent().getIntExtra("publishId", 0);
        HashMap<String, Object> params = new HashMap<>();
        params.put("guid", Utilities.getMe().getGuId());
        params.put("yayinID", publishId);
        params.put("sayfaNo", pageNum);

        TelvotecApp.getInstance().getServiceInterface().addSubjectWorksheet(params).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.body() != null && response.isSuccessful() && response.body().getStatus()) {
                    if (!isFinishing()) {
                        ProgressDialogHelper.dismiss();
                    }
                } else {
                    if (!isFinishing()) {
                        ProgressDialogHelper.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                if (!isFinishing()) {
                    ProgressDialogHelper.dismiss();
                }
            }
        });
    }
}
