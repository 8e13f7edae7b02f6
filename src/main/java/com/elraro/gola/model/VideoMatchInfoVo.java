package com.elraro.gola.model;

/**
 * Video-match info; the home screens only pass it on.
 */
public class VideoMatchInfoVo {
}
