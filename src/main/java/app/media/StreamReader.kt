package app.media

/** Marks a sample stream AppHelper reads from; its members are those of SampleStream. */
interface StreamReader
