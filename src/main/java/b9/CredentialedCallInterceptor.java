package b9;

import com.ralsadex.libaccount.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Invocation;

/**
 * Account interceptor for the methods marked @CredentialedCall: it logs which credentialed call each request
 * is, so the account log tells the calls apart.
 */
public class CredentialedCallInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Invocation invocation = request.tag(Invocation.class);
        if (invocation != null && invocation.method().isAnnotationPresent(CredentialedCall.class)) {
            LogUtil.i("account call " + invocation.method().getName());
        }
        return chain.proceed(request);
    }
}
