package app.emoji.data;

import android.content.Context;

import b.v.t;

import d.h.e.j;

import g.c0;
import g.y;

import i.b0;
import i.f0;
import i.k;
import i.x;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class RetrofitClient {
    public static f0 retrofit;

    /**
     * Returns one shared instance built on the first call; later calls reuse it and ignore the
     * context.
     */
    public static f0 getRetrofit(Context context) {
        // The logging interceptor is configured but never attached to the client
        g.p0.a_2 interceptor = new g.p0.a_2();
        interceptor.b = g.p0.a_2.a_3.BODY;

        c0.b_2 builder = new c0.b_2();
        // Two client timeouts are set to two minutes each; they apply only when the shared
        // instance gets built.
        builder.u_2 = g.o0.e_2.b("timeout", 2L, TimeUnit.MINUTES);
        builder.t_2 = g.o0.e_2.b("timeout", 2L, TimeUnit.MINUTES);
        c0 client = new c0(builder);

        if (retrofit == null) {
            // Builds the shared instance the same way a Retrofit builder does
            b0 platform = b0.c;

            int callAdapterFactoriesSize = 0;
            List<i.j.a_2> converterFactories = new ArrayList<>();
            List<i.e_2.a_2> callAdapterFactories = new ArrayList<>();

            String baseUrl = t.h0(context);
            Objects.requireNonNull(baseUrl, "baseUrl == null");
            y.a_2 builder1 = new y.a_2();
            builder1.d(null, baseUrl);
            y baseUrl1 = builder1.a();
            Objects.requireNonNull(baseUrl1, "baseUrl == null");
            List<String> pathSegments = baseUrl1.f;
            // The base URL must end in a slash: a path ending "/api" has last segment "api" and is
            // rejected, while "/api/" ends with "" and passes.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl1);
            }

            j gson = new j();
            converterFactories.add(Objects.requireNonNull(new i.k0.a.a_2(gson), "factory == null"));

            g.j.a_2 client1 = Objects.requireNonNull(client, "client == null");
            g.j.a_2 objectFactory = Objects.requireNonNull(client1, "factory == null");
            g.j.a_2 callFactory = objectFactory == null ? new c0(new c0.b_2()) : objectFactory;

            Executor callbackExecutor = platform.a();

            List<i.e_2.a_2> callAdapterFactoriesSizeCopy = new ArrayList<>(callAdapterFactories);
            k defaultCallAdapterFactory = new k(callbackExecutor);
            // Factories from callAdapterFactories keep priority; platform defaults go after them.
            callAdapterFactoriesSizeCopy.addAll(platform.a ? Arrays.asList(i.h_2.a, defaultCallAdapterFactory) : Collections.singletonList(defaultCallAdapterFactory));

            int converterFactoriesSize = 1 + converterFactories.size();
            if (platform.a) {
                callAdapterFactoriesSize = 1;
            }
            // Capacity counts the built-in converter, the added ones and one platform extra: 1 + 1
            // + 1 = 3 when platform.a is true.
            List<i.j.a_2> converterFactoriesCopy = new ArrayList<>(converterFactoriesSize + callAdapterFactoriesSize);
            converterFactoriesCopy.add(new i.c_2());
            converterFactoriesCopy.addAll(converterFactories);
            converterFactoriesCopy.addAll(platform.a ? Collections.singletonList(x.a) : Collections.emptyList());

            // Unmodifiable wrappers keep the shared factory lists fixed after creation.
            retrofit = new f0(callFactory, baseUrl1, Collections.unmodifiableList(converterFactoriesCopy), Collections.unmodifiableList(callAdapterFactoriesSizeCopy), callbackExecutor, false);
        }
        return retrofit;
    }
}
