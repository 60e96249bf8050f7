package app.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.constant.AppConstants;

import com.blankj.utilcode.util.SPUtils;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.wl.quitphone.BaseApp;
import com.wl.quitphone.analytics.DeviceInfoHolder;
import com.wl.quitphone.base.SettingStore;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Loads a certificate, starts the OAID SDK with this object as its listener, and passes either the
 * OAID or an "ERROR:" string to the callback.
 */
public class OaidManager implements IIdentifierListener {
    public interface OaidCallback {
        void onOaidResult(String oaid);
    }

    /**
     * Passed to InitSdk as its debug flag.
     */
    public boolean debugMode = true;
    private boolean certLoaded = false;

    private String errorMessage = "ERROR:supplier not support";
    /**
     * Evaluated at class load, so BaseApp must be initialized before this class is first touched.
     * The same name is used for the bundled asset and for the default download URL.
     */
    public static final String certFileName = BaseApp.getInstance().getApplicationContext().getPackageName()+".cert.pem";

    public String getCertUrl()
    {
         // A non-empty certificate URL from the server config takes precedence over the built-in
         // one.
         if(SettingStore.getConfig()!=null && !TextUtils.isEmpty(SettingStore.getConfig().getOaidCert())) {
             return SettingStore.getConfig().getOaidCert();
         }
         else
         {
             return "https://static.example/oaid_cert/" + certFileName;
         }
    }


    private final OaidCallback callback;

    public OaidManager(OaidCallback callback) {
        try {
            int SdkVersion = MdidSdkHelper.SDK_VERSION_CODE;
        }
        catch (Throwable ignored)
        {

        }
        this.callback = callback;
    }

    public static String getCertDir(Context context)
    {
        final String dataRoot;

        // Prefers the app's external files directory. Falls back to internal storage when external
        // storage is not mounted or that directory is unavailable. The result of mkdirs is not
        // checked.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalFilePath = context.getExternalFilesDir(null);
            if (externalFilePath != null) {
                dataRoot = externalFilePath.getAbsolutePath();
            } else {
                dataRoot = context.getFilesDir().getAbsolutePath();
            }
        } else {
            dataRoot = context.getFilesDir().getAbsolutePath();
        }
        String cert_dir = dataRoot + "/cert/";
        File folder = new File(cert_dir);
        if(!folder.exists()){
            folder.mkdirs();
        }

        return cert_dir;
    }

    public interface CertDownloadCallback
    {
        public void onSuccess(String certPath);
        public void onError();

    }

    /**
     * Parses one X.509 certificate and checks it against the current time. Malformed, empty or
     * expired input returns false, and a null argument throws.
     */
    public static boolean isCertValid(String cert)
    {
        ByteArrayInputStream bin = new ByteArrayInputStream(cert.getBytes());
        CertificateFactory factory = null;
        X509Certificate certificate;
        try {
            factory = CertificateFactory.getInstance("X.509");
            certificate = (X509Certificate) factory.generateCertificate(bin);
            certificate.checkValidity();
            return true;
        } catch (CertificateException e) {
        }
        return false;
    }

    public static void downloadCert(Context context, String url, final CertDownloadCallback callback)
    {
        // An empty URL fails immediately through onError on the calling thread.
        if(TextUtils.isEmpty(url))
        {
            callback.onError();
            return;
        }
        // The leading slash is kept, e.g. ".../oaid_cert/a.cert.pem" gives "/a.cert.pem".
        String fileName = url.substring(url.lastIndexOf("/"));

        String dir = OaidManager.getCertDir(context);
        File file  = new File(dir+fileName);
        // Any earlier copy is deleted so that a stale certificate is not read back.
        if(file.exists())
        {
            file.delete();
        }

        Request request = OkGo.get(url);
        request.tag(context);
        ((GetRequest) request).execute(new FileCallback(dir, fileName) {
            @Override
            public void onError(Response<File> response) {
                //error
                super.onError(response);
                callback.onError();
            }
            @Override
            public void onSuccess(Response<File> response) {
                // On success the callback receives the absolute path of the saved file, then reads
                // and validates it.
                String finalFileName = response.body().getAbsolutePath();
                callback.onSuccess(finalFileName );
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);

                float currentProgress = progress.fraction;
                // progress
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
            }

        });

    }

    /**
     * Returns "" if the asset cannot be opened or read. Each line gets a trailing newline so the
     * PEM layout is kept.
     */
    public static String readAssetText(Context c, String fileName ) {

        String res="";
        try (InputStream is = c.getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }

            res = sb.toString();
        }
        catch (IOException e)
        {
        }

        return res;
    }

    /**
     * Same contract as readAssetText, but for a filesystem path.
     */
    public static String readFileText(Context c, String certFileName) {

        String res="";
        File certFile = new File(certFileName);
        try (FileInputStream fis = new FileInputStream(certFile);
             BufferedReader reader = new BufferedReader(new InputStreamReader(fis))) {
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }

            res = sb.toString();
        }
        catch (IOException e)
        {
        }

        return res;
    }

    public void initCert(Context context)
    {
        // Once a certificate has been accepted, later calls go straight to initSdk.
        if(!certLoaded) {

            CertDownloadCallback callback = new CertDownloadCallback() {
                @Override
                public void onSuccess(String certPath) {

                    // A downloaded certificate must pass the same validity check as the bundled
                    // one before it reaches the SDK.
                    String cert = readFileText(context, certPath);
                    if(!isCertValid(cert))
                    {
                        OaidManager.this.callback.onOaidResult("ERROR:net cert invalid");
                        return;
                    }
                    try {
                        // Error rather than Exception is caught, so a linkage failure leaves
                        // certLoaded false instead of crashing.
                        certLoaded = MdidSdkHelper.InitCert(context, cert);
                    }catch (Error e)
                    {
                        e.printStackTrace();
                    }

                    // initSdk still runs even if InitCert returned false.
                    initSdk(context);
                }

                @Override
                public void onError() {
                    OaidManager.this.callback.onOaidResult("ERROR:download cert error");
                }
            };

            // The bundled asset is tried first, and a download happens only if it is invalid or
            // rejected. The download path calls initSdk from its callback, so this method returns
            // early in that case.
            String cert = readAssetText(context, certFileName);
            boolean certValid = isCertValid(cert);
            if (certValid)
            {
                try {
                    certLoaded = MdidSdkHelper.InitCert(context, cert);
                }catch (Error e)
                {
                    e.printStackTrace();
                }
                if(!certLoaded)
                {
                    downloadCert(context, getCertUrl(), callback);
                    return;
                }
            }
            else
            {
                downloadCert(context, getCertUrl(), callback);
                return;
            }
        }

        initSdk(context);
    }

    public void initSdk(Context context)
    {
        try{
            // The SDK-wide timeout is given in milliseconds, here 5 seconds.
            MdidSdkHelper.setGlobalTimeout(5000);
        }catch (Error e)
        {
            e.printStackTrace();
        }

        int ret = 0;

        try {
            ret = MdidSdkHelper.InitSdk(context, debugMode, this);
        }catch (Error e){
            e.printStackTrace();
            // A failed call is reported as an SDK call error below, so the callback still gets a
            // result.
            ret = 1008615;
        }
        IdSupplierImpl emptySupplier = new IdSupplierImpl();

        // Each listed failure code stores its message and calls onSupport with an empty supplier,
        // so the callback still gets a result. For 1008614 and 1008610 the result is left to the
        // listener registered in InitSdk.
        if (ret == 1008616) {
            errorMessage="ERROR:cert not init or check not pass";
            onSupport(emptySupplier);

        } else if (ret == 1008612) {
            errorMessage="ERROR:device not supported";
            onSupport(emptySupplier);

        } else if (ret == 1008613) {
            errorMessage="ERROR:failed to load config file";
            onSupport(emptySupplier);

        } else if (ret == 1008611) {
            errorMessage="ERROR:manufacturer not supported";
            onSupport(emptySupplier);

        } else if (ret == 1008615) {
            errorMessage="ERROR:sdk call error";
            onSupport(emptySupplier);

        } else if (ret != 1008614 && ret != 1008610) {

            String message = "getDeviceIds: unknown code: " + ret;

        }
    }

    public static void startOaidFetch()
    {
        // Empty results are replaced with an error string, so the stored OAID is never empty.
        OaidManager oaid = new OaidManager(new OaidManager.OaidCallback() {
            @Override
            public void onOaidResult(String oaid) {

                if(TextUtils.isEmpty(oaid))
                {
                    oaid= "ERROR:get oaid empty";
                }

                // The OAID is stored before the events are reported because BuildEventJson reads
                // it from DeviceInfoHolder.
                DeviceInfoHolder.getInstance().OAID = oaid;
                SPUtils.getInstance().put("save_oaid", oaid);

                //新用户激活
                if(SPUtils.getInstance().getBoolean(AppConstants.KEY_NEW_USER, true)){
                    // KEY_NEW_USER defaults to true and is cleared right after, so the activation
                    // event is sent only once while preferences persist.
                    AdEventReporter.reportAdEvent("1001001","新用户激活",null);
                    AdEventReporter.trackEvent(PolicyNavigator.getAppContext(),"1001001","新用户激活");
                    SPUtils.getInstance().put(AppConstants.KEY_NEW_USER, false);
                }

                //用户每日打开
                AdEventReporter.reportAdEvent("1001002","用户每日打开",null);
            }

        });

        // The result arrives later through the callback, possibly after a certificate download.
        oaid.initCert(BaseApp.getInstance().getApplicationContext());
    }

    @Override
    public void onSupport(IdSupplier _idSupplier) {
        // With no callback, results are dropped. A null supplier reports a fixed error, and an
        // unsupported one reports the last errorMessage set by initSdk, or the default.
        if (callback == null) {
            return;
        }
        if (null == _idSupplier) {
            callback.onOaidResult("ERROR:supplier is null");
            return;
        }

        if (_idSupplier.isSupported()) {
            String oaid = _idSupplier.getOAID();
            callback.onOaidResult(oaid);
        } else {
            callback.onOaidResult(errorMessage);
        }
    }
}
