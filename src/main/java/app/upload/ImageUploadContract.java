package app.upload;

/**
 * Another name of UploadContract; its view callback and presenter are UploadContract's.
 */
public interface ImageUploadContract extends UploadContract {
}
