// Stub server routes of webpage translation: the static host's translation script, which the
// webpage screen injects into the loaded page, and test pages to load. The script asks the app for
// its parameters through the jsCreator bridge, sends each text node to the translator service's
// text endpoint on the same host (the source "auto" as it is: the translator tells it from the text), writes the translations into the page and tells the app of the
// first success (onFirstTransSuc), as the app's bridge expects.
package stubs.server

import okhttp3.mockwebserver.MockResponse

object WebRoutes {
    /** The translation script; the page gets it from the same host as its src. */
    val script = """
        (function () {
          var params = JSON.parse(window.jsCreator.getParams());
          var origin = new URL(document.currentScript.src).origin;
          var nodes = [];
          var walker = document.createTreeWalker(document.body, NodeFilter.SHOW_TEXT, null);
          while (walker.nextNode()) {
            if (walker.currentNode.nodeValue.trim().length > 0) nodes.push(walker.currentNode);
          }
          var done = 0;
          nodes.forEach(function (node) {
            var xhr = new XMLHttpRequest();
            xhr.open('POST', origin + '/google/translate/v2');
            xhr.setRequestHeader('Content-Type', 'application/json');
            xhr.onload = function () {
              if (xhr.status !== 200) { window.jsCreator.doReport('trans_fail', String(xhr.status)); return; }
              node.nodeValue = JSON.parse(xhr.responseText).result.translations[0].translatedText;
              done++;
              if (done === nodes.length) window.jsCreator.onFirstTransSuc();
            };
            xhr.send(JSON.stringify({
              source: params.from,
              target: params.langTo,
              q: node.nodeValue
            }));
          });
        })();
    """.trimIndent()

    fun register(s: StubServer) {
        s.route("GET /fe/translator/prod/do_fan_yi.js") { _, _ ->
            MockResponse().setHeader("Content-Type", "application/javascript").setBody(script)
        }
        // A page whose body is the words of its own path, e.g. /web/good-morning -> "good morning".
        s.route("GET /web/{page}") { _, m ->
            val words = m.groupValues[1].replace('-', ' ')
            MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><head><title>$words</title></head><body><p>$words</p></body></html>")
        }
    }
}
