package moai.ocr.model;

/**
 * The camera flash of the scanning screens: off, on by the camera's own judgement, or held on
 * as a torch.
 */
public enum FlashLightMode {
    OFF,
    AUTO,
    ALWAYS
}
