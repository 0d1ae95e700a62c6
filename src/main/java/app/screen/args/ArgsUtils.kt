package app.screen.args

import androidx.core.os.bundleOf

object ArgsUtils{
    // Arguments are kept as JSON in the fragment's bundle and decoded on first access.
    @JvmStatic
    fun <TArgs : Any> loadArgs(holder: ArgsHolder<TArgs>): TArgs {
        if (holder.args == null) {
            // Throws if the fragment has no arguments or no "screen_arguments" entry, so saveArgs
            // must run first.
            holder.args = ArgsJson.json.parse(holder.serializer, holder.fragment.arguments!!.getString("screen_arguments")!!)
        }

        return holder.args!!
    }

    @JvmStatic
    fun <TArgs : Any> saveArgs(holder: ArgsHolder<TArgs>, args: TArgs) {
        // Replaces the whole arguments bundle, so any other entries in it are dropped.
        holder.fragment.arguments = bundleOf(
            "screen_arguments" to
                ArgsJson.json.stringify(holder.serializer, args)
        )

        // Filling the cache here lets a later load skip decoding.
        holder.args = args
    }
}
