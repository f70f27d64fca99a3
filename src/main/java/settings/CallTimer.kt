package settings

import app.showcase.MessageRowBinding

/** One option row of the stranger-message screen and the mode it selects. */
class CallTimer(val row: MessageRowBinding, val mode: IceServersResult)
