package app.transcode;

import app.load.Options;

import app.engine.Resource;

/**
 * Turns a Resource<Z> into a Resource<R>, using the given load options.
 */
public interface ResourceTranscoder<Z, R> {
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
