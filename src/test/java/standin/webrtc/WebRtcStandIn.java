// Stand-in for WebRTC's native engine (libjingle_peerconnection_so, which can't load on the JVM),
// as Robolectric shadows of the native members that the app's calls reach; the Java half of
// org.webrtc (io.github.webrtc-sdk:android) stays the real one. It negotiates like a peer: offers
// and answers whose media sections follow the tracks, transceivers and data channel it was given,
// one host ICE candidate after the local description, the remote description's sending tracks
// handed on as a remote stream (onAddStream), and ICE CHECKING then CONNECTED once both
// descriptions and a remote candidate are in. Once connected, the remote side's video tracks
// that the app keeps enabled send a plain generated picture (one grey frame, 10 a second) to
// their sinks (the views where frames render); no audio flows. Use with instrumentedPackages = org.webrtc (its other natives
// then do nothing) and the nested Shadow* classes as shadows.
package standin.webrtc;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.JavaI420Buffer;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpSender;
import org.webrtc.SSLCertificateVerifier;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Every native object is a long handle from handle(), and the static maps below stand in for
 * native memory: each shadow resolves the handle the real org.webrtc object passes in. Handles are
 * unique across all maps, so a track handle never collides with a stream or sender handle.
 */
public final class WebRtcStandIn {
    /**
     * incrementAndGet hands out 1001 first, so 0 is never issued and can mean "no object", as
     * nativeCreatePeerConnection and ShadowRtpSender.nativeGetTrack use it.
     */
    private static final AtomicLong HANDLES = new AtomicLong(1000);
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Callbacks run here, as the engine's signaling thread would run them. */
    private static final ExecutorService SIGNALING = Executors.newSingleThreadExecutor(r -> {
        // call() compares the current thread's name with this one to tell whether it is already on
        // the signaling thread. Daemon threads let the JVM exit without shutting the executors
        // down.
        Thread t = new Thread(r, "standin-webrtc-signaling");
        t.setDaemon(true);
        return t;
    });

    /** Sends the connected peers' remote video, as the engine's decoder thread would. */
    private static final ScheduledExecutorService VIDEO = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-webrtc-video");
        t.setDaemon(true);
        return t;
    });
    /**
     * With these sizes one I420 frame has a 57600-byte Y plane (320 × 180) and two 14400-byte
     * chroma planes (160 × 90).
     */
    private static final int WIDTH = 320, HEIGHT = 180;

    static {
        // First run after 100 ms and then every 100 ms, which gives the 10 frames a second; it
        // runs for as long as the class is loaded.
        VIDEO.scheduleAtFixedRate(WebRtcStandIn::sendFrames, 100, 100, TimeUnit.MILLISECONDS);
    }

    /**
     * Filled by nativeCreatePeerConnectionObserver and read by nativeCreatePeerConnection, so the
     * observer's handle must exist before its peer connection is created.
     */
    static final Map<Long, PeerConnection.Observer> OBSERVERS = new ConcurrentHashMap<>();
    static final Map<Long, Peer> PEERS = new ConcurrentHashMap<>();
    static final Map<Long, Track> TRACKS = new ConcurrentHashMap<>();
    /**
     * Stream handle to stream id (the label), returned by ShadowMediaStream.nativeGetId.
     */
    static final Map<Long, String> STREAMS = new ConcurrentHashMap<>();
    /**
     * Sink handles from nativeWrapSink; nativeAddSink and nativeRemoveSink resolve them here.
     */
    static final Map<Long, VideoSink> SINKS = new ConcurrentHashMap<>();
    /**
     * Sender handle to the handle of the track it sends, set by nativeAddTrack.
     */
    static final Map<Long, Long> SENDER_TRACKS = new ConcurrentHashMap<>();

    private WebRtcStandIn() {
    }

    /** The views (sinks) a video track feeds, where its frames would render. */
    public static List<VideoSink> sinksOf(VideoTrack track) {
        // The real VideoTrack keeps its handle in the nativeTrack field; an unknown handle yields
        // an empty list, and the copy keeps callers off the live list.
        Track t = TRACKS.get(ReflectionHelpers.<Long>getField(track, "nativeTrack"));
        return t == null ? new ArrayList<>() : new ArrayList<>(t.sinks);
    }

    /** One frame of the plain picture to every sink of a connected peer's remote video tracks. */
    private static void sendFrames() {
        for (Peer p : PEERS.values()) {
            // Closed peers and peers not yet CONNECTED get no frames; the check repeats every
            // tick, so frames start on the first tick after checkConnected fires.
            if (p.closed || p.ice != PeerConnection.IceConnectionState.CONNECTED) continue;
            for (long handle : p.remoteVideo) {
                Track t = TRACKS.get(handle);
                if (!t.enabled) continue; // the app paused it
                List<VideoSink> sinks;
                // The sink list is copied under its own lock because the signaling thread may add
                // or remove sinks while this video thread walks it.
                synchronized (t.sinks) {
                    sinks = new ArrayList<>(t.sinks);
                }
                for (VideoSink sink : sinks) {
                    // A fresh frame per sink, each plane filled with 0x80 and the chroma strides
                    // at half width; timestamps come from System.nanoTime.
                    VideoFrame frame = new VideoFrame(JavaI420Buffer.wrap(WIDTH, HEIGHT, plane(WIDTH * HEIGHT, 0x80), WIDTH,
                            plane(WIDTH * HEIGHT / 4, 0x80), WIDTH / 2, plane(WIDTH * HEIGHT / 4, 0x80), WIDTH / 2, null), 0, System.nanoTime());
                    try {
                        sink.onFrame(frame);
                    } catch (RuntimeException e) {
                        e.printStackTrace(); // the view's fault; the other views still get their frames
                    }
                    // The frame is released after the sink returns, even when the sink threw.
                    frame.release();
                }
            }
        }
    }

    private static ByteBuffer plane(int size, int value) {
        // A direct buffer filled byte by byte; flip resets position to 0 and the limit to size, so
        // the whole plane is readable.
        ByteBuffer b = ByteBuffer.allocateDirect(size);
        while (b.hasRemaining()) b.put((byte) value);
        b.flip();
        return b;
    }

    static long handle() {
        return HANDLES.incrementAndGet();
    }

    /**
     * State of one local or remote track: id and kind come from creation or the remote SDP,
     * enabled and sinks change later.
     */
    static final class Track {
        final String id;
        final String kind;
        /**
         * Volatile because nativeSetEnabled writes it on the app's thread while sendFrames reads
         * it on the video thread.
         */
        volatile boolean enabled = true;
        /**
         * Guarded by synchronizing on the list itself; every reader and writer in this class does
         * so.
         */
        final List<VideoSink> sinks = new ArrayList<>();

        Track(String id, String kind) {
            this.id = id;
            this.kind = kind;
        }
    }

    /**
     * State for one peer connection, shared by the shadows on the app's thread, the signaling
     * thread and the video thread.
     */
    static final class Peer {
        final PeerConnection.Observer observer;
        /**
         * Kinds added by nativeAddTrack; adding a second track of the same kind still gives
         * describe one section per kind.
         */
        final List<String> sendingKinds = new ArrayList<>();
        /** The remote side's video tracks (handles), fed once connected. */
        final List<Long> remoteVideo = new java.util.concurrent.CopyOnWriteArrayList<>();
        /**
         * One ufrag and pwd per peer, written into every media section and into the local host
         * candidate.
         */
        final String ufrag = Long.toHexString(RANDOM.nextLong()).substring(0, 8);
        final String pwd = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        /**
         * A port from 40000 to 59999, used only in the host candidate.
         */
        final int port = 40000 + RANDOM.nextInt(20000);
        boolean dataChannel;
        /**
         * local and remote are set on the signaling thread and read by the getters and
         * checkConnected.
         */
        SessionDescription local;
        SessionDescription remote;
        /**
         * Counts candidates from addIceCandidate and a=candidate lines in the remote SDP;
         * checkConnected needs at least one.
         */
        int remoteCandidates;
        PeerConnection.IceConnectionState ice = PeerConnection.IceConnectionState.NEW;
        boolean closed;

        Peer(PeerConnection.Observer observer) {
            this.observer = observer;
        }

        /** An offer (or, with the remote offer given, an answer) for this peer's media. */
        String describe(MediaConstraints constraints, String remoteOffer) {
            // Sections always come in the order video, audio, then application, and their index
            // becomes both the mid and the BUNDLE entry.
            List<String[]> sections = new ArrayList<>(); // kind, direction
            for (String kind : new String[]{"video", "audio"}) {
                boolean sends = sendingKinds.contains(kind);
                // A kind is received if the offer constraints ask for it or, when answering, the
                // remote offer has an m= line for it.
                boolean receives = wants(constraints, kind) || remoteOffer != null && remoteOffer.contains("m=" + kind + " ");
                // Example: with a video track added and OfferToReceiveAudio=true, video is
                // sendonly and audio recvonly; a kind neither sent nor received gets no section.
                if (sends || receives) sections.add(new String[]{kind, sends && receives ? "sendrecv" : sends ? "sendonly" : "recvonly"});
            }
            // The application section has no direction; its null is never read because the loop
            // below continues before that.
            if (dataChannel) sections.add(new String[]{"application", null});
            StringBuilder fp = new StringBuilder();
            // 32 random bytes, the size of a SHA-256 digest, as colon-separated uppercase hex;
            // fresh on every call.
            for (int i = 0; i < 32; i++) fp.append(i == 0 ? "" : ":").append(String.format("%02X", RANDOM.nextInt(256)));
            // Fresh session id per description; with three sections the group line reads
            // "a=group:BUNDLE 0 1 2".
            StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(Math.abs(RANDOM.nextLong()))
                    .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE");
            for (int i = 0; i < sections.size(); i++) sdp.append(' ').append(i);
            sdp.append("\r\na=msid-semantic: WMS local\r\n");
            for (int i = 0; i < sections.size(); i++) {
                String kind = sections.get(i)[0];
                boolean video = kind.equals("video");
                // Offers use setup actpass and answers active, so the answer takes the DTLS client
                // role.
                sdp.append("m=").append(kind).append(" 9 ")
                        .append(kind.equals("application") ? "UDP/DTLS/SCTP webrtc-datachannel" : "UDP/TLS/RTP/SAVPF " + (video ? 96 : 111))
                        .append("\r\nc=IN IP4 0.0.0.0\r\na=mid:").append(i)
                        .append("\r\na=ice-ufrag:").append(ufrag).append("\r\na=ice-pwd:").append(pwd)
                        .append("\r\na=fingerprint:sha-256 ").append(fp)
                        .append("\r\na=setup:").append(remoteOffer == null ? "actpass" : "active").append("\r\n");
                // The data channel section gets the sctp-port line and skips the RTP direction,
                // rtcp-mux and rtpmap lines.
                if (kind.equals("application")) {
                    sdp.append("a=sctp-port:5000\r\n");
                    continue;
                }
                // Only the direction and one codec line go into each RTP section; no msid lines,
                // so a peer reading this SDP sees no track ids.
                sdp.append("a=").append(sections.get(i)[1]).append("\r\na=rtcp-mux\r\n")
                        .append(video ? "a=rtpmap:96 H264/90000\r\n" : "a=rtpmap:111 opus/48000/2\r\n");
            }
            return sdp.toString();
        }

        private static boolean wants(MediaConstraints constraints, String kind) {
            // Only mandatory constraints count; the first pair with the key decides, and any value
            // other than "true" (case ignored) means false.
            if (constraints == null) return false;
            String key = kind.equals("video") ? "OfferToReceiveVideo" : "OfferToReceiveAudio";
            for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
                if (pair.getKey().equals(key)) return Boolean.parseBoolean(pair.getValue());
            }
            return false;
        }

        void setIce(PeerConnection.IceConnectionState state) {
            // The state is stored before the observer hears of it, so an observer that asks
            // nativeIceConnectionState sees the new state.
            ice = state;
            observer.onIceConnectionChange(state);
        }

        /** ICE connects once both descriptions and a remote candidate are in. */
        void checkConnected() {
            // The NEW test lets this fire once per peer however often it is called; a closed peer
            // never connects.
            if (!closed && local != null && remote != null && remoteCandidates > 0 && ice == PeerConnection.IceConnectionState.NEW) {
                setIce(PeerConnection.IceConnectionState.CHECKING);
                setIce(PeerConnection.IceConnectionState.CONNECTED);
            }
        }
    }

    static void post(Runnable r) {
        SIGNALING.execute(r);
    }

    static <T> T call(Callable<T> c) {
        try {
            // On the signaling thread the callable runs directly, since waiting there on its own
            // single-thread executor would never return; elsewhere the caller blocks until queued
            // work ahead of it is done.
            return Thread.currentThread().getName().equals("standin-webrtc-signaling") ? c.call() : SIGNALING.submit(c).get();
        } catch (Exception e) {
            // Any failure, including interruption and the callable's own exceptions, comes out as
            // an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    @Implements(className = "org.webrtc.NativeLibrary", isInAndroidSdk = false)
    public static class ShadowNativeLibrary {
        /**
         * Loads nothing and reports the library as loaded.
         */
        @Implementation
        protected static void initialize(org.webrtc.NativeLibraryLoader loader, String name) {
        }

        @Implementation
        protected static boolean isLoaded() {
            return true;
        }
    }

    @Implements(value = PeerConnectionFactory.class, isInAndroidSdk = false)
    public static class ShadowPeerConnectionFactory {
        @Implementation
        protected static PeerConnectionFactory nativeCreatePeerConnectionFactory(Context context, PeerConnectionFactory.Options options,
                long a, long b, long c, long d, VideoEncoderFactory encoders, VideoDecoderFactory decoders,
                long e, long f, long g, long h, long i, long j) {
            // The factory arguments are ignored; the real PeerConnectionFactory is built through
            // its long-handle constructor with a new handle.
            return ReflectionHelpers.callConstructor(PeerConnectionFactory.class, ClassParameter.from(long.class, handle()));
        }

        @Implementation
        protected static long nativeCreatePeerConnection(long factory, PeerConnection.RTCConfiguration config,
                MediaConstraints constraints, long observer, SSLCertificateVerifier verifier) {
            // An observer handle not registered by nativeCreatePeerConnectionObserver yields 0 and
            // no Peer.
            PeerConnection.Observer o = OBSERVERS.get(observer);
            if (o == null) return 0;
            long peer = handle();
            PEERS.put(peer, new Peer(o));
            return peer;
        }

        /**
         * Sources are bare handles with no state; the track-creating methods ignore the source
         * passed in.
         */
        @Implementation
        protected static long nativeCreateVideoSource(long factory, boolean isScreencast, boolean alignTimestamps) {
            return handle();
        }

        @Implementation
        protected static long nativeCreateAudioSource(long factory, MediaConstraints constraints) {
            return handle();
        }

        @Implementation
        protected static long nativeCreateLocalMediaStream(long factory, String label) {
            long stream = handle();
            STREAMS.put(stream, label);
            return stream;
        }

        @Implementation
        protected static long nativeCreateVideoTrack(long factory, String id, long source) {
            long track = handle();
            TRACKS.put(track, new Track(id, MediaStreamTrack.VIDEO_TRACK_KIND));
            return track;
        }

        @Implementation
        protected static long nativeCreateAudioTrack(long factory, String id, long source) {
            long track = handle();
            TRACKS.put(track, new Track(id, MediaStreamTrack.AUDIO_TRACK_KIND));
            return track;
        }
    }

    @Implements(value = PeerConnection.class, isInAndroidSdk = false)
    public static class ShadowPeerConnection {
        @RealObject
        private PeerConnection real;

        /**
         * The real PeerConnection keeps the handle from nativeCreatePeerConnection in its
         * nativePeerConnection field.
         */
        private Peer peer() {
            return PEERS.get(ReflectionHelpers.<Long>getField(real, "nativePeerConnection"));
        }

        @Implementation
        protected static long nativeCreatePeerConnectionObserver(PeerConnection.Observer observer) {
            long h = handle();
            OBSERVERS.put(h, observer);
            return h;
        }

        @Implementation
        protected RtpSender nativeAddTrack(long track, List<String> streamIds) {
            Track t = TRACKS.get(track);
            if (t == null) return null;
            // Records the kind for later offers and answers; tracks added after a description was
            // created show up only in the next one.
            peer().sendingKinds.add(t.kind);
            long sender = handle();
            // Lets RtpSender's getters find the track behind the sender.
            SENDER_TRACKS.put(sender, track);
            return new RtpSender(sender);
        }

        @Implementation
        protected DataChannel nativeCreateDataChannel(String label, DataChannel.Init init) {
            // Only marks that the next description gets an application section; no messages pass
            // over the returned channel.
            peer().dataChannel = true;
            return new DataChannel(handle());
        }

        @Implementation
        protected void nativeCreateOffer(SdpObserver observer, MediaConstraints constraints) {
            Peer p = peer();
            // describe runs on the signaling thread and the offer is delivered there later, never
            // before this method returns.
            post(() -> observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, p.describe(constraints, null))));
        }

        @Implementation
        protected void nativeCreateAnswer(SdpObserver observer, MediaConstraints constraints) {
            Peer p = peer();
            post(() -> {
                // An answer needs a remote offer set earlier; otherwise the observer gets
                // onCreateFailure.
                if (p.remote == null || p.remote.type != SessionDescription.Type.OFFER) {
                    observer.onCreateFailure("no remote offer");
                } else {
                    observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, p.describe(constraints, p.remote.description)));
                }
            });
        }

        @Implementation
        protected void nativeSetLocalDescription(SdpObserver observer, SessionDescription description) {
            Peer p = peer();
            post(() -> {
                // Example order for one local offer: onSetSuccess, HAVE_LOCAL_OFFER, GATHERING,
                // one host candidate, COMPLETE, then a possible connect.
                p.local = description;
                observer.onSetSuccess();
                // Any type other than OFFER (an answer) puts signaling back to STABLE.
                p.observer.onSignalingChange(description.type == SessionDescription.Type.OFFER
                        ? PeerConnection.SignalingState.HAVE_LOCAL_OFFER : PeerConnection.SignalingState.STABLE);
                p.observer.onIceGatheringChange(PeerConnection.IceGatheringState.GATHERING);
                // The candidate always names mid "0" and line index 0, whatever sections the
                // description has, and uses this peer's port and ufrag.
                p.observer.onIceCandidate(new IceCandidate("0", 0,
                        "candidate:1 1 udp 2122260223 127.0.0.1 " + p.port + " typ host generation 0 ufrag " + p.ufrag));
                p.observer.onIceGatheringChange(PeerConnection.IceGatheringState.COMPLETE);
                // Setting the local description last can complete the connect when the remote side
                // and a candidate were already in.
                p.checkConnected();
            });
        }

        @Implementation
        protected void nativeSetRemoteDescription(SdpObserver observer, SessionDescription description) {
            Peer p = peer();
            post(() -> {
                p.remote = description;
                observer.onSetSuccess();
                p.observer.onSignalingChange(description.type == SessionDescription.Type.OFFER
                        ? PeerConnection.SignalingState.HAVE_REMOTE_OFFER : PeerConnection.SignalingState.STABLE);
                announceRemoteStream(p, description.description);
                // Candidates embedded in the remote SDP count like added ones, so such a
                // description alone can satisfy checkConnected.
                for (String line : description.description.split("\r\n")) {
                    if (line.startsWith("a=candidate:")) p.remoteCandidates++;
                }
                p.checkConnected();
            });
        }

        /** The remote side's sending tracks, as one remote stream. */
        private static void announceRemoteStream(Peer p, String sdp) {
            String label = "remote";
            List<long[]> tracks = new ArrayList<>(); // handle, 1 = video
            // Splitting on "\r\nm=" leaves the session header in piece 0, which the loop skips,
            // and strips "m=" from each media section.
            String[] sections = sdp.split("\r\nm=");
            for (int i = 1; i < sections.length; i++) {
                // The kind is the text before the first space, for example "video" from "video 9
                // UDP/TLS/RTP/SAVPF 96".
                String kind = sections[i].substring(0, sections[i].indexOf(' '));
                // Recvonly sections and the data channel give no remote track.
                boolean sending = sections[i].contains("\r\na=sendonly") || sections[i].contains("\r\na=sendrecv");
                if (!sending || kind.equals("application")) continue;
                // Without an msid line the id is the kind plus the section index, for example
                // "video1" for the first media section.
                String id = kind + i;
                for (String line : sections[i].split("\r\n")) {
                    // "a=msid:s t" sets the stream label to s and the track id to t; the last msid
                    // line across all sections decides the one stream's label.
                    if (line.startsWith("a=msid:")) {
                        String[] msid = line.substring(7).split(" ");
                        label = msid[0];
                        if (msid.length > 1) id = msid[1];
                    }
                }
                long track = handle();
                TRACKS.put(track, new Track(id, kind));
                tracks.add(new long[]{track, kind.equals("video") ? 1 : 0});
                if (kind.equals("video")) p.remoteVideo.add(track);
            }
            // A remote description that sends nothing announces no stream.
            if (tracks.isEmpty()) return;
            long streamHandle = handle();
            STREAMS.put(streamHandle, label);
            MediaStream stream = new MediaStream(streamHandle);
            for (long[] t : tracks) {
                // Attaches each track handle to the real MediaStream by reflection through its
                // addNativeVideoTrack or addNativeAudioTrack.
                ReflectionHelpers.callInstanceMethod(stream, t[1] == 1 ? "addNativeVideoTrack" : "addNativeAudioTrack",
                        ClassParameter.from(long.class, t[0]));
            }
            // Called on the signaling thread, after onSetSuccess and the signaling change; every
            // remote description set announces a new stream with new track handles.
            p.observer.onAddStream(stream);
        }

        /** Runs after the descriptions set before it, as the engine's operations chain does. */
        @Implementation
        protected boolean nativeAddIceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
            Peer p = peer();
            // Uses call rather than post so the boolean result is known, and so any description
            // posted before it has already been applied.
            return call(() -> {
                // Without a remote description the candidate is rejected and not counted.
                if (p.remote == null) return false;
                p.remoteCandidates++;
                p.checkConnected();
                return true;
            });
        }

        @Implementation
        protected SessionDescription nativeGetLocalDescription() {
            return peer().local;
        }

        @Implementation
        protected SessionDescription nativeGetRemoteDescription() {
            return peer().remote;
        }

        @Implementation
        protected PeerConnection.IceConnectionState nativeIceConnectionState() {
            return peer().ice;
        }

        @Implementation
        protected void nativeClose() {
            // Closing changes state silently, without onIceConnectionChange; the Peer stays in
            // PEERS, but sendFrames and checkConnected skip it.
            Peer p = peer();
            if (p != null) {
                p.closed = true;
                p.ice = PeerConnection.IceConnectionState.CLOSED;
            }
        }
    }

    @Implements(value = MediaStream.class, isInAndroidSdk = false)
    public static class ShadowMediaStream {
        @Implementation
        protected static boolean nativeAddAudioTrackToNativeStream(long stream, long track) {
            // Succeeds only when both handles were issued for a stream and a track.
            return STREAMS.containsKey(stream) && TRACKS.containsKey(track);
        }

        @Implementation
        protected static boolean nativeAddVideoTrackToNativeStream(long stream, long track) {
            return STREAMS.containsKey(stream) && TRACKS.containsKey(track);
        }

        @Implementation
        protected static String nativeGetId(long stream) {
            return STREAMS.get(stream);
        }
    }

    @Implements(value = MediaStreamTrack.class, isInAndroidSdk = false)
    public static class ShadowMediaStreamTrack {
        @Implementation
        protected static String nativeGetId(long track) {
            // These getters expect a handle that is in TRACKS.
            return TRACKS.get(track).id;
        }

        @Implementation
        protected static String nativeGetKind(long track) {
            return TRACKS.get(track).kind;
        }

        @Implementation
        protected static boolean nativeGetEnabled(long track) {
            return TRACKS.get(track).enabled;
        }

        @Implementation
        protected static boolean nativeSetEnabled(long track, boolean enabled) {
            // The change takes effect in sendFrames on the next tick.
            TRACKS.get(track).enabled = enabled;
            return true;
        }

        @Implementation
        protected static MediaStreamTrack.State nativeGetState(long track) {
            // State is LIVE for every track.
            return MediaStreamTrack.State.LIVE;
        }
    }

    @Implements(value = VideoTrack.class, isInAndroidSdk = false)
    public static class ShadowVideoTrack {
        @Implementation
        protected static long nativeWrapSink(VideoSink sink) {
            // Gives the sink its own handle so nativeAddSink and nativeRemoveSink can find it.
            long h = handle();
            SINKS.put(h, sink);
            return h;
        }

        @Implementation
        protected static void nativeAddSink(long track, long sink) {
            Track t = TRACKS.get(track);
            // Locks the same list monitor that sendFrames copies under.
            synchronized (t.sinks) {
                t.sinks.add(SINKS.get(sink));
            }
        }

        @Implementation
        protected static void nativeRemoveSink(long track, long sink) {
            Track t = TRACKS.get(track);
            synchronized (t.sinks) {
                // Removing from SINKS and from the track's list in one step drops the sink for
                // good; a later nativeAddSink with that handle finds nothing.
                t.sinks.remove(SINKS.remove(sink));
            }
        }
    }

    @Implements(value = RtpSender.class, isInAndroidSdk = false)
    public static class ShadowRtpSender {
        @Implementation
        protected static long nativeGetTrack(long sender) {
            // A sender with no recorded track reports 0, which no handle uses.
            Long track = SENDER_TRACKS.get(sender);
            return track == null ? 0 : track;
        }

        @Implementation
        protected static String nativeGetMediaType(long sender) {
            // An unknown sender maps to handle 0, missing from TRACKS, so its media type is the
            // empty string.
            Track t = TRACKS.get(nativeGetTrack(sender));
            return t == null ? "" : t.kind;
        }
    }
}
