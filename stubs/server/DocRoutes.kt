// Stub server routes of document translation (the translator service): upload a file, start its
// translation, ask for its state, the preview pages of the original and of the translation, and
// the translated file. The text of the uploaded file is really translated, word by word, through a
// small English-Chinese word list; a docx keeps its layout (only its text runs change); a PDF is
// read (Apache PDFBox) and written anew as a PDF of its translated lines, in Debian's
// fonts-wqy-zenhei, which has Chinese and Latin letters.
package stubs.server

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.apache.fontbox.ttf.TrueTypeCollection
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType0Font
import org.apache.pdfbox.text.PDFTextStripper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

object DocRoutes {
    class Upload(val filename: String, val bytes: ByteArray)

    /** One translation: it is done after [steps] more state requests. */
    class Job(
        val flowNumber: String, val upload: Upload, val langFrom: String, val langTo: String,
        var steps: Int, var translated: ByteArray? = null,
    )

    /** Uploads by digest and translations by flow number, of the server started last. */
    val uploads = ConcurrentHashMap<String, Upload>()
    val jobs = ConcurrentHashMap<String, Job>()
    private val flowCounter = AtomicInteger()

    /** The word list, English to Chinese; the other way is its reverse. */
    val words = mapOf(
        "hello" to "你好", "world" to "世界", "good" to "好", "morning" to "早上", "document" to "文件",
        "translation" to "翻译", "this" to "这", "is" to "是", "a" to "一个", "test" to "测试",
        "page" to "页", "the" to "这个", "report" to "报告", "meeting" to "会议", "today" to "今天",
        "thank" to "谢谢", "you" to "你", "we" to "我们", "book" to "书", "water" to "水",
    )
    private val reverse = words.entries.associate { (k, v) -> v to k }

    fun translate(text: String, langFrom: String, langTo: String): String {
        if (langFrom == langTo) return text
        return if (langTo == "zh-CHS") {
            Regex("[A-Za-z]+").replace(text) { m -> words[m.value.lowercase()] ?: m.value }
        } else {
            // Longest Chinese entries first, so 早上 is not cut into pieces.
            reverse.keys.sortedByDescending { it.length }.fold(text) { acc, zh -> acc.replace(zh, " ${reverse[zh]} ") }
                .replace(Regex(" +"), " ").trim()
        }
    }

    private fun wrap(result: Any?, ret: Int = 200) =
        StubServer.json(mapOf("result" to result, "ret" to ret, "serverTime" to System.currentTimeMillis()))

    /** The text runs of a docx (word/document.xml), or null when the file is not one. */
    private fun docxXml(bytes: ByteArray): String? {
        ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: return null
                if (entry.name == "word/document.xml") return zip.readBytes().toString(Charsets.UTF_8)
            }
        }
    }

    private fun isPdf(bytes: ByteArray) = bytes.take(5) == "%PDF-".toByteArray().toList()

    /** A PDF of these lines, 40 a page. */
    private fun pdf(lines: List<String>): ByteArray = PDDocument().use { doc ->
        TrueTypeCollection(File("/usr/share/fonts/truetype/wqy/wqy-zenhei.ttc")).use { fonts ->
            val font = PDType0Font.load(doc, fonts.getFontByName("WenQuanYiZenHei"), true)
            lines.chunked(40).ifEmpty { listOf(emptyList()) }.forEach { pageLines ->
                val page = PDPage(PDRectangle.A4).also { doc.addPage(it) }
                PDPageContentStream(doc, page).use { out ->
                    out.beginText()
                    out.setFont(font, 12f)
                    out.setLeading(18f)
                    out.newLineAtOffset(50f, page.mediaBox.height - 60f)
                    pageLines.forEach { out.showText(it); out.newLine() }
                    out.endText()
                }
            }
            ByteArrayOutputStream().also { doc.save(it) }.toByteArray()
        }
    }

    private val textRun = Regex("(<w:t(?: [^>]*)?>)([^<]*)(</w:t>)")

    /** The paragraphs of the file's text. */
    fun paragraphs(upload: Upload): List<String> {
        val xml = docxXml(upload.bytes)
        if (xml != null) {
            return xml.split("</w:p>").map { p -> textRun.findAll(p).joinToString("") { it.groupValues[2] } }
                .filter { it.isNotBlank() }
        }
        val text = if (isPdf(upload.bytes)) Loader.loadPDF(upload.bytes).use { PDFTextStripper().getText(it) }
        else upload.bytes.toString(Charsets.UTF_8)
        return text.lines().map { it.trim() }.filter { it.isNotBlank() }
    }

    /** A docx counts its explicit page breaks, a PDF its pages; any other file one page per 40 lines. */
    fun pageCount(upload: Upload): Int {
        val xml = docxXml(upload.bytes)
        if (xml != null) return 1 + Regex("<w:br [^>]*w:type=\"page\"").findAll(xml).count()
        if (isPdf(upload.bytes)) return Loader.loadPDF(upload.bytes).use { it.numberOfPages }
        return 1 + paragraphs(upload).size / 40
    }

    /** The translated file: a docx with each text run translated, a PDF of the translated lines, any other file as translated text. */
    private fun translateFile(job: Job): ByteArray {
        val bytes = job.upload.bytes
        if (isPdf(bytes)) return pdf(paragraphs(job.upload).map { translate(it, job.langFrom, job.langTo) })
        if (docxXml(bytes) == null) {
            return paragraphs(job.upload).joinToString("\n") { translate(it, job.langFrom, job.langTo) }.toByteArray()
        }
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zipOut ->
            ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    var data = zip.readBytes()
                    if (entry.name == "word/document.xml") {
                        data = textRun.replace(data.toString(Charsets.UTF_8)) {
                            it.groupValues[1] + translate(it.groupValues[2], job.langFrom, job.langTo) + it.groupValues[3]
                        }.toByteArray()
                    }
                    zipOut.putNextEntry(ZipEntry(entry.name))
                    zipOut.write(data)
                    zipOut.closeEntry()
                }
            }
        }
        return out.toByteArray()
    }

    private fun page(title: String, paragraphs: List<String>) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<html><head><title>$title</title></head><body>" +
            paragraphs.joinToString("") { "<p>$it</p>" } + "</body></html>")

    fun register(s: StubServer) {
        uploads.clear()
        jobs.clear()
        s.route("POST /api/v1/doc/upload") { req, _ ->
            val boundary = req.getHeader("Content-Type")?.toMediaType()?.parameter("boundary")
                ?: return@route wrap(null, 400)
            var upload: Upload? = null
            MultipartReader(Buffer().write(req.body.readByteArray()), boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val disposition = part.headers["Content-Disposition"] ?: continue
                    if (!disposition.contains("name=\"file\"")) continue
                    val name = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: "file"
                    upload = Upload(name, part.body.readByteArray())
                }
            }
            val file = upload ?: return@route wrap(null, 400)
            val digest = MessageDigest.getInstance("MD5").digest(file.bytes).joinToString("") { "%02x".format(it) }
            uploads[digest] = file
            wrap(mapOf("digest" to digest, "filename" to file.filename, "pageCount" to pageCount(file)))
        }
        s.route("POST /api/v1/doc/translate") { req, _ ->
            val body = StubServer.body(req)
            val upload = body.get("digest")?.asString?.let { uploads[it] } ?: return@route wrap(null, 404)
            val from = body.get("langFrom")?.asString ?: return@route wrap(null, 400)
            val to = body.get("langTo")?.asString ?: return@route wrap(null, 400)
            val flow = "doc" + flowCounter.incrementAndGet()
            jobs[flow] = Job(flow, upload, from, to, steps = 1)
            wrap(mapOf("flowNumber" to flow))
        }
        s.route("GET /api/v1/doc/result") { req, _ ->
            val flow = req.requestUrl?.queryParameter("flowNumber")
            val job = flow?.let { jobs[it] } ?: return@route wrap(null, 404)
            if (job.steps > 0) {
                job.steps--
                return@route wrap(mapOf("flowNumber" to flow, "status" to "translating"))
            }
            if (job.translated == null) job.translated = translateFile(job)
            val base = s.baseUrl
            wrap(mapOf(
                "flowNumber" to flow, "status" to "done",
                "originalPreUrl" to "$base/doc/preview/$flow/original",
                "translatedPreUrl" to "$base/doc/preview/$flow/translated",
                "translatedFile" to "$base/doc/file/$flow",
                "filename" to job.upload.filename,
            ))
        }
        s.route("GET /doc/preview/{flow}/{side}") { _, m ->
            val job = jobs[m.groupValues[1]] ?: return@route MockResponse().setResponseCode(404)
            val text = paragraphs(job.upload)
            if (m.groupValues[2] == "original") page(job.upload.filename, text)
            else page(job.upload.filename, text.map { translate(it, job.langFrom, job.langTo) })
        }
        s.route("GET /doc/file/{flow}") { _, m ->
            val data = jobs[m.groupValues[1]]?.translated ?: return@route MockResponse().setResponseCode(404)
            MockResponse().setResponseCode(200).setHeader("Content-Type", "application/octet-stream")
                .setBody(Buffer().write(data))
        }
    }
}
