// Stand-in for the ad strategy server of the polyunion SDK (the POST of AdUtils.requestDspInfo)
// and for the sink of its monitor beacons (RES, REQ, ADREQ, VIEW, CLICK, CLOSE, HOMEQUIT).
// It answers each request with the DSP slots it holds for the requested app and slot (loaded from
// a data file or set by a test), and with the monitor config (cdnConfig) pointing back at itself.
package com.fenvezo.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class StrategyServer {
    private final HttpServer server;
    private final Map<String, JSONArray> slots = new ConcurrentHashMap<>();
    private final List<String> beacons = new ArrayList<>();
    private final AtomicInteger searchIds = new AtomicInteger();

    /** Listens on the loopback interface; port 0 takes a free one. */
    public StrategyServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/strategy", this::strategy);
        server.createContext("/monitor/", this::monitor);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The value for the app's setting fenvezo.strategy.url. */
    public String strategyUrl() {
        return baseUrl() + "/strategy";
    }

    /** The DSP slots ([{appId, slotId, channel, style}]) served for one app and slot. */
    public void setSlots(String appId, String slotId, JSONArray dspSlots) {
        slots.put(appId + "/" + slotId, dspSlots);
    }

    /** A data file {appId: {slotId: [dsp slots]}}. */
    public void load(String path) throws Exception {
        JSONObject apps = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        for (Iterator<String> a = apps.keys(); a.hasNext(); ) {
            String appId = a.next();
            JSONObject appSlots = apps.getJSONObject(appId);
            for (Iterator<String> s = appSlots.keys(); s.hasNext(); ) {
                String slotId = s.next();
                setSlots(appId, slotId, appSlots.getJSONArray(slotId));
            }
        }
    }

    /** The beacons received so far, each as "TAG?query". */
    public List<String> beacons() {
        synchronized (beacons) {
            return new ArrayList<>(beacons);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void strategy(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            JSONObject media = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("media");
            String appId = media.getString("appId");
            String slotId = media.getString("slotId");
            JSONArray dsp = slots.get(appId + "/" + slotId);
            if (dsp == null) {
                dsp = new JSONArray();
            }
            JSONObject result = new JSONObject()
                    .put("cdnConfig", monitorConfig(slotId, dsp))
                    .put("dspSlots", dsp)
                    .put("searchId", "s" + searchIds.incrementAndGet())
                    .put("dspCode", dsp.length())
                    .put("criteriaId", dsp.length() == 0 ? -1 : 1);
            answer.put("code", 0).put("result", result);
        } catch (Exception e) {
            try {
                answer.put("code", 400).put("message", String.valueOf(e.getMessage()));
            } catch (Exception ignored) {
            }
        }
        send(exchange, 200, answer.toString());
    }

    private JSONObject monitorConfig(String slotId, JSONArray dsp) throws Exception {
        String m = baseUrl() + "/monitor/";
        JSONArray config = new JSONArray();
        for (int i = 0; i < dsp.length(); i++) {
            String id = dsp.getJSONObject(i).optString("slotId");
            String q = "?slot=" + id + "&pkg=packagename";
            config.put(new JSONObject().put("id", id)
                    .put("viewTrackUrl", m + "VIEW" + q)
                    .put("clickTrackUrl", m + "CLICK" + q)
                    .put("closeTrackUrl", m + "CLOSE" + q)
                    .put("adreqTrackUrl", m + "ADREQ" + q + "&ret=is_return_sub"));
        }
        JSONObject slot = new JSONObject().put("adroiid", slotId)
                .put("realresTrackUrl", m + "RES?slot=" + slotId + "&ret=is_return_sub")
                .put("realreqTrackUrl", m + "REQ?slot=" + slotId)
                .put("homequitTrackUrl", m + "HOMEQUIT?slot=" + slotId)
                .put("config", config);
        return new JSONObject().put("result", new JSONObject().put("Slots", new JSONArray().put(slot)));
    }

    private void monitor(HttpExchange exchange) throws IOException {
        String tag = exchange.getRequestURI().getPath().substring("/monitor/".length());
        synchronized (beacons) {
            beacons.add(tag + "?" + exchange.getRequestURI().getRawQuery());
        }
        send(exchange, 200, "ok");
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** java ... com.fenvezo.server.StrategyServer PORT DATA_FILE: serves until stopped. */
    public static void main(String[] args) throws Exception {
        StrategyServer server = new StrategyServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 1) {
            server.load(args[1]);
        }
        System.out.println("fenvezo.strategy.url=" + server.strategyUrl());
    }
}
