package share;

public interface ShareView {
    interface Listener {
        void shareToApp(String packageName);

        void onImageReady(String path);
    }
}
